/*
 * Immutable value record; equality and copy cover all five fields.
 */
package app.book.model

data class GiftPackItem(
    val day: Int,
    val icon: String,
    val id: Int,
    val num: Int,
    val prizeId: Int
)
