/*
 * Confirm dialog whose texts come from the dia_title, dia_desc, dia_negative and dia_positive
 * arguments; the negative button only dismisses, and the positive one goes through a
 * DialogClickListener that holds this dialog.
 */
package app.framework.common.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.ConfirmDialogBinding
import com.joynovel.app.R

/** A plain confirm dialog: title, text and the two button labels from its "dia_*" arguments. */
class NormalDialog : BaseDialogFragment<ConfirmDialogBinding>() {
    var onPositiveClick: () -> Unit = {}
    /**
     * onConfirm delegates to the onPositiveClick property, so setting either one replaces the same
     * lambda; both start as a no-op.
     */
    var onConfirm: () -> Unit by ::onPositiveClick

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding =
        ConfirmDialogBinding.bind(inflater.inflate(R.layout.dialog_normal, container, false))

    override fun setupViews() {
        // requireArguments throws if the dialog was shown without arguments; a missing key leaves
        // that text empty.
        val args = requireArguments()
        mBinding.title.text = args.getString("dia_title")
        mBinding.message.text = args.getString("dia_desc")
        mBinding.negativeButton.text = args.getString("dia_negative")
        mBinding.positiveButton.text = args.getString("dia_positive")
        mBinding.negativeButton.setOnClickListener { dismiss() }
        mBinding.positiveButton.setOnClickListener(DialogClickListener(this, 0))
    }

    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // allowStateLoss selects dismissAllowingStateLoss, which does not throw when the host's
        // state is already saved; fromOnDismiss is not read.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
