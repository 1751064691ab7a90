/*
 * Update prompt built by newInstance, which stores all four texts and the dismiss flag in the
 * arguments so that they survive the fragment being recreated; setupViews reads them back. The two
 * buttons go through a ClickDispatcher and a SwitchClickListener that hold this dialog. Both
 * action fields default to empty lambdas, so they can be invoked before they are assigned.
 */
package app.framework.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.ui.binding.DialogBinding
import com.joynovel.app.R

/** The new-version prompt: texts from its arguments; "dia_dismiss" false keeps it open after either button. */
class AppUpdateDialog : BaseDialogFragment<DialogBinding>() {

    var positiveAction: () -> Unit = {}
    var negativeAction: () -> Unit = {}

    /**
     * A Lazy object rather than a delegated property, so callers read dismissible.value; it is
     * true when the argument is absent, and requireArguments throws if the dialog has no
     * arguments.
     */
    val dismissible = lazy { requireArguments().getBoolean("dia_dismiss", true) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding =
        DialogBinding.bind(inflater.inflate(R.layout.dialog_app_update, container, false))

    override fun setupViews() {
        val args = requireArguments()
        mBinding.title.text = args.getString("dia_title")
        mBinding.content.text = args.getString("dia_desc")
        mBinding.negative.text = args.getString("dia_negative")
        mBinding.positive.text = args.getString("dia_positive")
        mBinding.negative.setOnClickListener(ClickDispatcher(this, 2))
        mBinding.positive.setOnClickListener(SwitchClickListener(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // The width is 83% of the screen, e.g. 1080 px gives 896; it is set after super.onStart,
        // once the dialog has been shown.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * All texts are non-null parameters, so the getString calls in setupViews return null only
         * for dialogs whose arguments came from elsewhere.
         */
        fun newInstance(dismiss: Boolean, title: String, desc: String, negative: String, positive: String) =
            AppUpdateDialog().apply {
                arguments = bundleOf(
                    "dia_title" to title, "dia_desc" to desc, "dia_negative" to negative,
                    "dia_positive" to positive, "dia_dismiss" to dismiss
                )
            }
    }
}
