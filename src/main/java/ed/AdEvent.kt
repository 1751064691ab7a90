/*
 * Pairs an ad action's status with the product it concerns.
 */
package ed

import group.deny.platform_api.payment.model.ActionStatus

data class AdEvent(val status: ActionStatus, val productId: String)
