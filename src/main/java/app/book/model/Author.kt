/*
 * Holds an author's profile data; followed defaults to true when the constructor omits it.
 */
package app.book.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String,
    val followed: Boolean = true,
)
