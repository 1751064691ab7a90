package app.book.model

/** The end page's coupon: the book it is for, the gift it holds and whether it was claimed. */
data class CouponData(
    val book: Book,
    val gift: Gift,
    val claimed: Boolean
) {
    data class Gift(val count: Int)
}
