/*
 * A dialog fragment with two switches, whose starting states come from the arguments set by
 * newInstance, plus details, report and close actions. Each control is wired to a click listener
 * object that holds this dialog and an action number. The report row calls onReport and then
 * dismisses the dialog.
 */
package app.framework.common.ui.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.dialog.DialogClickListener
import app.ui.binding.ReaderSettingsBinding
import com.joynovel.app.R

/** The reader's "more" sheet: auto-unlock and paragraph comment switches, book details, report. */
class ReaderMoreDialog : BaseDialogFragment<ReaderSettingsBinding>() {
    companion object {
        fun newInstance(autoUnlock: Boolean, showComments: Boolean) = ReaderMoreDialog().apply {
            // Arguments survive recreation, which is why setupViews reads the switch states from
            // them.
            arguments = bundleOf("auto_unlock" to autoUnlock, "show_comments" to showComments)
        }
    }

    /** Opens the book's details. */
    var onAction: (() -> Unit)? = null

    /** Gets the paragraph comments switch state. */
    var callback: ((Boolean) -> Unit)? = null

    /** Gets the auto-unlock switch state. */
    var onConfirm: ((Boolean) -> Unit)? = null

    /** Reports the chapter. */
    var onReport: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReaderSettingsBinding.bind(inflater.inflate(R.layout.reader_more_dialog, container, false))

    override fun onStart() {
        super.onStart()
        // The width is 83% of the screen, so a 900 px screen gives 747 px; the height wraps the
        // content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {
        // requireArguments throws when the dialog was built without newInstance.
        val args = requireArguments()
        mBinding.autoUnlockSwitch.isChecked = args.getBoolean("auto_unlock")
        mBinding.showParagraphCommentsSwitch.isChecked = args.getBoolean("show_comments")
        mBinding.autoUnlockSwitch.setOnClickListener(DialogClickListener(this, 11))
        mBinding.showParagraphCommentsSwitch.setOnClickListener(DispatchingClickListener(this, 1))
        mBinding.moreDetailText.setOnClickListener(ClickDispatcher(this, 12))
        mBinding.moreReportText.setOnClickListener {
            onReport?.invoke()
            dismiss()
        }
        mBinding.moreCloseIcon.setOnClickListener(ReaderClickListener(this, 1))
    }

    /**
     * Dismisses with state loss allowed when asked; fromOnDismiss is not read.
     */
    fun A(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
