/*
 * Dialog fragment that shows the text passed in its "desc" argument. It reuses the check-in rules
 * binding with the desc_view_all_dialog layout and closes through that binding's close button.
 */
package app.framework.common.ui.reader_group

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.dialog.DialogClickListener
import com.joynovel.app.R
import app.ui.binding.CheckinRulesBinding

class ViewAllDialog : BaseDialogFragment<CheckinRulesBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is created with a fixed full-screen loading theme, and onStart then narrows
        // its window.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun setupViews() = Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckinRulesBinding {
        // The layout is inflated with attachToRoot false, so the returned view is not yet added to
        // the container.
        return CheckinRulesBinding.bind(
            inflater.inflate(
                R.layout.desc_view_all_dialog,
                container, false
            )
        )
    }

    /**
     * The text is read once, on first use; a missing argument bundle or key gives empty text.
     */
    private val description by lazy {
        arguments?.getString("desc") ?: ""
    }

    /**
     * Sizing runs in onStart, after the dialog has its window. For example, a 1080-pixel-wide
     * screen gives an 810-pixel-wide dialog.
     */
    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // 75% of the screen width, height wraps its content
        dialog?.window?.setLayout((metrics.widthPixels * 0.75).toInt(), -2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is set after super.onViewCreated, when mBinding is in place.
        mBinding.desc.text = description
        mBinding.checkinRulesClose.setOnClickListener(DialogClickListener(this, 14))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
