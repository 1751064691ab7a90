/*
 * Immutable badge state; every one of the four fields must be supplied.
 */
package app.book.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int,
)
