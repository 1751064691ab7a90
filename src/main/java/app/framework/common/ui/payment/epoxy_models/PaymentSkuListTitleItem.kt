/*
 * Epoxy model for the product list header: it sets the title and shows a percentage line only when
 * upPercent is positive.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.joynovel.app.R
import app.ui.binding.TitleDescBinding

/**
 * 商品头内容
 */
abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder<TitleDescBinding>() {
    @JvmField
    @EpoxyAttribute
    var upPercent = 0

    @JvmField
    @EpoxyAttribute
    var topUpFirst = false

    override fun TitleDescBinding.bind() {
        val upPercent = this@PaymentSkuListTitleItem.upPercent
        val root = this.root
        upDesc.run {
            // With upPercent 20 and topUpFirst true, the formatted percentage string is followed
            // by a space and the top-up-first string; 0 or less hides the line.
            if (upPercent > 0) {
                visibility = View.VISIBLE
                val text = root.resources.getString(R.string.payment_sku_list_up_to, upPercent)
                this.text = if (topUpFirst) {
                    text + " " + root.resources.getString(R.string.payment_sku_list_top_up_first)
                } else {
                    text
                }
            } else {
                visibility = View.GONE
            }
        }
        tvTitle.text = root.resources.getString(R.string.payment_skus_title)
    }
}
