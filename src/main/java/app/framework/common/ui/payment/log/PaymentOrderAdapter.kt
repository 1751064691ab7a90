/*
 * Binds each purchase record to a payment log row. Coin and voucher counts are shown only when
 * non-zero, alongside the product name, the amount with its currency, and the order time.
 * LoadMoreModule gives the adapter the loadMoreModule that the fragment drives.
 */
package app.framework.common.ui.payment.log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import app.book.model.PurchaseDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PaymentOrderAdapter : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(R.layout.item_payment_log, mutableListOf()), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PurchaseDetail) {
        val coins = item.orderCoin
        val isCoinsOrder = coins != 0
        val vouchers = item.orderPremium
        val isVouchersOrder = vouchers != 0
        // BRVAH 3's setGone hides when true.
        helper.setGone(R.id.item_payment_coin, !isCoinsOrder)
                .setGone(R.id.payment_vouchers, !isVouchersOrder)
                .setText(R.id.product_name, item.productName)
                .setText(R.id.item_payment_coin, coins.toString())
                .setText(R.id.item_payment_vouchers, vouchers.toString())

        val currency = item.currencyCode
        val amount = item.orderFee
        // USD with amount 4.99 gives US$4.99; an unlisted code such as EUR gives EUR 4.99.
        helper.setText(R.id.item_payment_cny, when (currency) {
            "USD" -> String.format(Locale.getDefault(), "US$%s", amount)
            "CNY" -> String.format(Locale.getDefault(), "CN¥%s", amount)
            else -> String.format(Locale.getDefault(), "%s %s", currency, amount)
        })
        // orderModify is in seconds; multiplying by 1000L converts it to the milliseconds Date
        // expects and does the arithmetic in Long.
        helper.setText(R.id.item_payment_time, SimpleDateFormat(
                context.getString(R.string.datetime_format_seconds),
                Locale.getDefault()).format(Date(item.orderModify * 1000L))
        )
    }
}
