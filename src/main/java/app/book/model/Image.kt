/*
 * Holds optional vertical and horizontal image strings; either may be null.
 */
package app.book.model

data class Image(
    val vert: String?,
    val horz: String?
)
