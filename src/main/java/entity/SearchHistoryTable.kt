package entity

/**
 * A row of search_history. book_id is unique, so each book keeps one row.
 */
class SearchHistoryTable(
    val keyword: String,
    val name: String = "",
    val subClassName: String = "",
    val cover: String = "",
    val bookId: Int = 0
)
