/*
 * Holds four strings: a title, an intro, a type and a url.
 */
package app.book.model

data class TortBookInfo(
    val title: String,
    val intro: String,
    val type: String,
    val url: String
)
