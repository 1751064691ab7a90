/*
 * Bundles payment channels and purchasable products with a review flag and a prize count.
 */
package app.book.model

import com.elritix.domain.model.PurchaseProduct

data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val isReview: Boolean,
    val userPrizeNumber: Int
)
