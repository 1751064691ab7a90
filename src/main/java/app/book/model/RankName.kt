/*
 * Immutable pair of two required Strings, type and name, compared by value.
 */
package app.book.model

data class RankName(
    val type: String,
    val name: String,
)
