/*
 * Holds the details of a completed purchase; only orderId may be null.
 */
package app.framework.common.ui.payment

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String
)
