/*
 * Immutable author profile record; the data class supplies equality, hashing and copy.
 */
package app.bookstore.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String,
)
