/*
 * Shows one purchasable product as a card: bindProduct reads the product field and fills the
 * title, voucher caption, price, badge and prize caption into a lazily inflated layout, then
 * routes taps on it to listener. product must be set before bindProduct is called, and the layout
 * is only added to this view the first time binding is touched.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.PaymentProduct
import com.google.android.play.core.assetpacks.y0_2
import com.joynovel.app.R
import app.ui.binding.ProductItemBinding

/**
 * 支付商品项
 */
class PaymentSkuItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * 回调
     */
    var listener: ((PaymentProduct) -> Unit)? = null
    /**
     * First access inflates the item layout, adds it to this view and binds it, so the card stays
     * empty until bindProduct runs.
     */
    private val binding: ProductItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_google_play_sku, this, false)
            .also {
                addView(it)
            }
            .let {
                ProductItemBinding.bind(it)
            }
    }

    /**
     * 商品内容
     */
    lateinit var product: PaymentProduct

    /**
     * 绑定商品
     */
    fun bindProduct() {
        val purchaseProduct = product.purchaseProduct
        val skuDetail = product.skuDetail
        // The price is divided by 100 before being passed with its currency code, so 499 becomes
        // 4.99; this value is shown only when the store offer has no formatted price.
        val price = y0_2.v(purchaseProduct.price / 100.0f, purchaseProduct.currencyCode)
        binding.tvSkuTitle.text = purchaseProduct.title
        val vouchers = purchaseProduct.vouchers
        binding.tvSkuVouchers.visibility = if (!vouchers.isBlank()) View.VISIBLE else View.GONE
        binding.tvSkuVouchers.text = context.getString(R.string.purchase_sku_caption_short, vouchers)
        // Prefer the store's own price text when it is available
        binding.itemProductLocalPrice.text = skuDetail?.oneTimePurchaseOfferDetails?.formattedPrice ?: price

        val badge = binding.itemProductBadge
        val badgeText = purchaseProduct.badgeText
        // INVISIBLE rather than GONE keeps the badge's space in the layout when it has no text.
        badge.visibility = if (badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
        badge.text = badgeText
        val background = badge.background
        if (background != null) {
            if (background is GradientDrawable) {
                val badgeColor = purchaseProduct.badgeColor
                // Color.parseColor throws on a malformed string; a blank color keeps whatever
                // color the drawable already had.
                if (!badgeColor.isBlank()) {
                    background.setColor(Color.parseColor(badgeColor))
                }
            }
            badge.background = background
        }

        binding.tvSkuVouchersPrizeGroup.visibility =
            if (purchaseProduct.prizeCount > 0) View.VISIBLE else View.INVISIBLE
        binding.tvSkuVouchersPrize.text =
            context.getString(R.string.purchase_sku_caption_short, purchaseProduct.prizeVouchers)
        // listener is read at click time, so it can be assigned after binding.
        binding.root.setOnClickListener {
            listener?.invoke(product)
        }
    }
}
