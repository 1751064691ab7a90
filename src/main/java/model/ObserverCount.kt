package model

/** What unlocking the chosen chapters at once costs. */
data class ObserverCount(
    val chapterNum: Int,
    val totalPrice: Int,
    val totalDiscountedPrice: Int,
    val discountDesc: String,
    val dedicatedSubscriptionCard: Int,
)
