package app.book.model

/**
 * 更新列表
 * @property title 标题
 * @property list 小说列表
 */
data class UpdateBookList(
    val title: String,
    val list: List<Book>
)
