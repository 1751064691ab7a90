/*
 * Pairs an integer vipBook code with a name; SearchFilter lists these.
 */
package app.bookstore.model

data class IsVipBook(
    val vipBook: Int,
    val valueName: String
)
