/*
 * Holds three display strings: a title, an icon and a subscript.
 */
package app.book.model

data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)
