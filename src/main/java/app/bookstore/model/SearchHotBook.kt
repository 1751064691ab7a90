/*
 * Titled group of SearchBook entries, keyed by an integer posId.
 */
package app.bookstore.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>
){
}
