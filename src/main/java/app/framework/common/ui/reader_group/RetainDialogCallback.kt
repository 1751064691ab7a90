/*
 * Handles the choices on a retain dialog shown from the reader fragment. Leaving hides the retain
 * dialog behind a confirmation dialog; cancelling that confirmation shows it again, and confirming
 * dismisses both dialogs and finishes the host activity. Retaining opens the payment dialog for
 * the offered product.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import model.RetainInfo

class RetainDialogCallback(val fragment: WelvaNoFragment, val dialog: RetainDialog,
    val product: RetainInfo) :
    RetainDialog.Listener {
  override fun onLeave() {
    val confirmDialog = RetainConfirmDialog()
    confirmDialog.listener = RetainConfirmCallback(confirmDialog,
        dialog)
    confirmDialog.show(fragment.childFragmentManager, "RetainConfirmDialog")
    // The dialog is hidden rather than dismissed, so that cancel can restore it.
    dialog.setHidden(true)
  }

  override fun onRetain() {
    PaymentDialogFragment.newInstance(product.productId, "mine").show(fragment.childFragmentManager, "PaymentDialogFragment")
  }

  class RetainConfirmCallback(val confirmDialog: RetainConfirmDialog, val dialog: RetainDialog) :
      RetainConfirmDialog.Listener {
    override fun onCancel() {
      confirmDialog.dismiss()
      dialog.setHidden(false)
    }

    override fun onConfirm() {
      confirmDialog.dismiss()
      dialog.dismiss()
      confirmDialog.activity?.finish()
    }
  }
}
