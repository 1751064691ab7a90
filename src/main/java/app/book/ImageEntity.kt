/*
 * Holds two nullable strings, vert and horz, each defaulting to empty.
 */
package app.book

data class ImageEntity(
    val vert: String? = "",
    val horz: String? = ""
)
