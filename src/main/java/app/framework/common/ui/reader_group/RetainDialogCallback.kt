package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.book.model.h5_2

class RetainDialogCallback(val fragment: WelvaNoFragment, val dialog: RetainDialog,
    val product: h5_2) :
    RetainDialog.b_2 {
  override fun a() {
    val confirmDialog = app.framework.common.ui.payment.dialog.w_2()
    confirmDialog.t = RetainConfirmCallback(confirmDialog,
        dialog)
    confirmDialog.D(fragment.childFragmentManager, "RetainConfirmDialog")
    dialog.H(true)
  }

  override fun b() {
    val o = PaymentDialogFragment.i0
    PaymentDialogFragment.a_2.a(product.d,
        null,
        null,
        null,
        null,
        product.i.toString(),
        product.k,
        "mine",
        null,
        null,
        product.l,
        798).D(fragment.childFragmentManager, "PaymentDialogFragment")
  }

  class RetainConfirmCallback(val confirmDialog: app.framework.common.ui.payment.dialog.w_2, val dialog: RetainDialog) :
      app.framework.common.ui.payment.dialog.w_2.a_2 {
    override fun a() {
      confirmDialog.A(false,
          false)
      dialog.H(false)
    }

    override fun b() {
      confirmDialog.A(false, false)
      dialog.A(false,
          false)
      confirmDialog.activity?.finish()
    }
  }
}
