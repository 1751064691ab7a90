package app.book.model

/**
 * 搜索热门小说
 * @property title 标题
 * @property books 小说列表
 */
data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>
)
