/*
 * Immutable discount record with integer counts, a description and a Long expiryTime.
 */
package app.book.model

data class DiscountInfo(
    val discount: Int,
    val bought: Int,
    val expiry: Int,
    val desc: String,
    val expiryTime: Long
)
