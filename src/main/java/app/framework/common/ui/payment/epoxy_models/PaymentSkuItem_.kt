/*
 * Epoxy model that builds a PaymentSkuItem in code, hands it the product and click callback, then
 * calls bindProduct; with no layout, its class hash serves as the view type.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProduct
import com.airbnb.epoxy.EpoxyModel

/** Model of one store product cell; num is its index in the list. */
class PaymentSkuItem_ : EpoxyModel<PaymentSkuItem>() {
    private var data: PaymentProduct? = null
    private var num = 0
    private var click: ((PaymentProduct) -> Unit)? = null

    fun data(product: PaymentProduct) = apply { onMutation(); data = product }
    fun num(index: Int) = apply { onMutation(); num = index }
    fun itemClickListener(listener: (PaymentProduct) -> Unit) = apply { onMutation(); click = listener }

    override fun getDefaultLayout() = 0
    override fun getViewType() = javaClass.hashCode()
    override fun buildView(parent: ViewGroup): View = PaymentSkuItem(parent.context)

    override fun bind(view: PaymentSkuItem) {
        // Both fields are assigned before bindProduct is called; if data is unset, the !! throws.
        view.product = data!!
        view.listener = click
        view.bindProduct()
    }

    /**
     * num never reaches the view; it only changes equality, so the same product at another index
     * counts as a new model.
     */
    override fun equals(other: Any?) = other is PaymentSkuItem_ && super.equals(other) && data == other.data && num == other.num
    override fun hashCode() = (super.hashCode() * 31 + data.hashCode()) * 31 + num
}
