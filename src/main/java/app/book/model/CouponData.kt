package app.book.model

/** The end page's coupon: the book it is for, the gems it gives, and whether it is taken. */
data class CouponData(val book: Book, val gift: Gift, val claimed: Boolean) {
    data class Book(val id: Int, val name: String, val cover: String?)
    data class Gift(val count: Int)
}
