/*
 * A payment's status and trade number, with an optional message and record.
 */
package ed

import group.deny.platform_api.payment.model.ActionStatus

data class PaymentResult(
    val status: ActionStatus,
    val outTradeNo: String,
    val message: String = "",
    val purchaseRecord: PurchaseRecord? = null
)
