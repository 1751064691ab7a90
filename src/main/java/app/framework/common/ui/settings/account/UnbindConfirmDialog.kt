/*
 * A confirmation dialog for unlinking an account. Its message, button text and cancel visibility
 * come from public fields that must be set before the view is created, because they are read only
 * in onViewCreated. Confirming dismisses the dialog and then notifies the listener.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseDialogFragment

import com.joynovel.app.R

import app.ui.binding.ConfirmDialogBinding2

class UnbindConfirmDialog : BaseDialogFragment<ViewBinding>() {


    var message: String = ""

    var listener: UnbindListener? = null
    var useConfirmText: Boolean = false
    var hideCancelButton: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ConfirmDialogBinding2.bind(
            inflater.inflate(
                R.layout.dialog_unbind_confirm,
                container,
                false,
            ),
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val metrics = resources.displayMetrics
            // The width is 83% of the screen: 1080 px gives (1080 × 0.83).toInt() = 896. The
            // height wraps the content.
            window?.setLayout(
                (metrics.widthPixels.toFloat() * 0.83f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding!! as ConfirmDialogBinding2).run {
            cancelButton.setOnClickListener { dismiss() }
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not stack it over this one.
            confirmButton.setOnClickListener {
                dismiss()
                listener?.onConfirm()
            }
            description.text = message
            // useConfirmText switches between the generic confirm label and the unbind-specific
            // one.
            confirmButton.text =
                getString(if (useConfirmText) R.string.confirm else R.string.account_unbind_dialog_btn_confirm)
            cancelButton.isVisible = !hideCancelButton
        }
    }

    interface UnbindListener {
        fun onConfirm()
    }
}
