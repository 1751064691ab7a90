/*
 * The four outcomes a payment platform action reports back.
 */
package group.deny.platform_api.payment.model

enum class ActionStatus { SUCCESS, USER_CANCEL, PRODUCT_OWNED, UNKNOWN_ERROR }
