/*
 * Shows one product row of the reader's payment panel. bind fills the title, voucher caption and
 * price from a PaymentProduct, marks the row as chosen or not, and passes root clicks to an
 * ActivityCenterClickListener that receives this item. onSkuClick and sku are stored on the item
 * at each bind.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.ProductItemBinding
import com.google.android.play.core.assetpacks.y0_2
import com.joynovel.app.R

/** One product of the reader's payment panel; the chosen one is selected. */
class ReaderPaymentSkuDialogItem(context: Context) : FrameLayout(context) {
    var onSkuClick: ((PaymentProduct) -> Unit)? = null
    lateinit var sku: PaymentProduct
    /**
     * Inflates the product layout without attaching it, then adds it as this frame's only child,
     * so binding.root is that child.
     */
    private val binding = ProductItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_google_play_sku, this, false).also { addView(it) })

    fun bind(product: PaymentProduct, selected: Boolean, onSkuClick: (PaymentProduct) -> Unit) {
        sku = product
        this.onSkuClick = onSkuClick
        val p = product.purchaseProduct
        binding.tvSkuTitle.text = p.title
        binding.tvSkuVouchers.text = context.getString(R.string.purchase_sku_caption_short, p.vouchers)
        // A blank vouchers string hides the caption, even though its text was set just above.
        binding.tvSkuVouchers.visibility = if (p.vouchers.isBlank()) GONE else VISIBLE
        // Uses Play Billing's formatted price when skuDetail and its one-time offer exist.
        // Otherwise y0_2.v gets price divided by 100 and the currency code, for example 499
        // becomes 4.99f.
        binding.itemProductLocalPrice.text = product.skuDetail?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: y0_2.v(p.price / 100.0f, p.currencyCode)
        binding.root.isSelected = selected
        binding.root.setBackgroundResource(R.drawable.payment_sku_background)
        binding.root.setOnClickListener(ActivityCenterClickListener(this, 12))
    }
}
