/*
 * Wraps a list of authors, which is empty when none is passed.
 */
package app.book.model

data class FollowedAuthors(val list: List<Author> = emptyList())
