/*
 * An Epoxy model that builds a ReaderPaymentSkuDialogItem in code and binds it with one product,
 * its selected state and the click callback.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProduct
import com.airbnb.epoxy.EpoxyModel

/** Model of one product row of the reader's payment panel. */
class PaymentProductModel(
    private val product: PaymentProduct,
    private val selected: Boolean,
    private val onClick: (PaymentProduct) -> Unit
) : EpoxyModel<ReaderPaymentSkuDialogItem>() {
    override fun getDefaultLayout() = 0
    /**
     * Every product row shares one view type.
     */
    override fun getViewType() = javaClass.hashCode()
    override fun buildView(parent: ViewGroup): View = ReaderPaymentSkuDialogItem(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    override fun bind(view: ReaderPaymentSkuDialogItem) = view.bind(product, selected, onClick)

    /**
     * Product and selected state decide equality, so Epoxy rebinds the row when either changes;
     * the click callback is left out, so a new callback alone causes no rebind.
     */
    override fun equals(other: Any?) =
        other is PaymentProductModel && super.equals(other) && product == other.product && selected == other.selected
    override fun hashCode() = (super.hashCode() * 31 + product.hashCode()) * 31 + selected.hashCode()
}
