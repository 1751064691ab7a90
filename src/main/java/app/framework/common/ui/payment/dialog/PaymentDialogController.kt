package app.framework.common.ui.payment.dialog

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.epoxy_models.PaymentDialogSkuItem

/** Fills the top-up sheet with one item per product and hands a chosen one to onSkuClick. */
class PaymentDialogController(private val container: ViewGroup, val onSkuClick: (PaymentProduct) -> Unit) {
    fun setProducts(products: List<PaymentProduct>) {
        container.removeAllViews()
        products.forEach {
            container.addView(PaymentDialogSkuItem(container.context).apply {
                bind(it)
                onSkuClick = this@PaymentDialogController.onSkuClick
            })
        }
    }

    companion object {
        /** A click on an item view of this sheet buys its product. */
        fun onItemClick(controller: PaymentDialogController, v: View) = controller.onSkuClick((v as PaymentDialogSkuItem).sku)
    }
}
