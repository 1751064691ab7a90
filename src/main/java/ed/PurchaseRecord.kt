/*
 * A purchase's order, trade number, receipt and subscription flag.
 */
package ed

data class PurchaseRecord(
    val isSubscribed: Boolean,
    val orderId: String,
    val outTradeNo: String,
    val receipt: String
)
