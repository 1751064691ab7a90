package app.framework.common.ui.payment.epoxy_models

import com.joynovel.app.R

/** The title over the products: the best bonus percentage, and whether it is a first top-up offer. */
class PaymentSkuListTitleItem_ : PaymentSkuListTitleItem() {
    fun displayAmount(amount: Int) = apply { onMutation(); upPercent = amount }
    fun isShowVipRow(show: Boolean) = apply { onMutation(); topUpFirst = show }
    override fun getDefaultLayout() = R.layout.payment_sku_list_title
    override fun equals(other: Any?) =
        other is PaymentSkuListTitleItem_ && super.equals(other) && upPercent == other.upPercent && topUpFirst == other.topUpFirst
    override fun hashCode() = (super.hashCode() * 31 + upPercent) * 31 + topUpFirst.hashCode()
}
