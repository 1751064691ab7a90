package entity

/**
 * A row of search_history. book_id is unique, so each book keeps one row; a keyword's row takes the
 * keyword's hash, so each keyword keeps one row too and searching it again makes it the newest.
 */
class SearchHistoryTable(
    val keyword: String,
    val name: String = "",
    val subClassName: String = "",
    val cover: String = "",
    val bookId: Int = keyword.hashCode()
)
