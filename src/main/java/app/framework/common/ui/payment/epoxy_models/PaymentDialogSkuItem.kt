/*
 * A frame that inflates the product layout into itself once, then on each bind fills the title,
 * voucher caption and price from the given PaymentProduct and keeps it in sku.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.discover.SwitchClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.ProductItemBinding
import com.google.android.play.core.assetpacks.y0_2
import com.joynovel.app.R

/** One product of the top-up sheet: its title, coins and price; a click buys it. */
class PaymentDialogSkuItem(context: Context) : FrameLayout(context) {
    var onSkuClick: ((PaymentProduct) -> Unit)? = null
    lateinit var sku: PaymentProduct
    private val binding = ProductItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_google_play_sku, this, false).also { addView(it) })

    fun bind(product: PaymentProduct) {
        sku = product
        val p = product.purchaseProduct
        binding.tvSkuTitle.text = p.title
        binding.tvSkuVouchers.text = context.getString(R.string.purchase_sku_caption_short, p.vouchers)
        // A blank vouchers string hides the caption row.
        binding.tvSkuVouchers.visibility = if (p.vouchers.isBlank()) GONE else VISIBLE
        // The store's formatted price is used when the product details carry one; otherwise y0_2.v
        // gets the price divided by 100 and the currency code, so 499 becomes 4.99f.
        binding.itemProductLocalPrice.text = product.skuDetail?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: y0_2.v(p.price / 100.0f, p.currencyCode)
        binding.root.setOnClickListener(SwitchClickListener(this, 10))
    }
}
