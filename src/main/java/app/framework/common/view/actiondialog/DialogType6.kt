/*
 * A confirm dialog showing its desc argument. Cancel dismisses it, and the confirm button gets a
 * DispatchingClickListener built from this dialog. listener holds a click handler that callers can
 * set.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import app.framework.common.BaseDialogFragment
import app.ui.binding.ConfirmDialogBinding2
import com.joynovel.app.R

/** A confirm prompt (its "desc" argument): confirm closes it and forwards the click to [listener]. */
class DialogType6 : BaseDialogFragment<ConfirmDialogBinding2>() {
    var listener: View.OnClickListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding2 =
        ConfirmDialogBinding2.bind(inflater.inflate(R.layout.dialog_unbind_confirm, container, false))

    override fun setupViews() {
        // Without arguments or a desc entry, the description is set to null and shows no text.
        mBinding.description.text = arguments?.getString("desc")
        mBinding.confirmButton.setOnClickListener(DispatchingClickListener(this, 0))
        mBinding.cancelButton.setOnClickListener { dismiss() }
    }

    fun A(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // allowStateLoss picks dismissAllowingStateLoss, which also works after the state was
        // saved, over dismiss.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    companion object {
        const val A = 6
    }
}
