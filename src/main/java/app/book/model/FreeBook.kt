package app.book.model

/**
 * 限免书籍
 * @property bookCover 图片
 * @property bookId 书籍ID
 * @property bookName 书籍名
 * @property bookScore 评分
 * @property bookUpdate 更新时间
 * @property className 分类名
 * @property limitEndTime 限免结束时间
 * @property updateTime 书籍更新时间
 */
data class FreeBook(
    val bookCover: Image?,
    val bookId: Int,
    val bookName: String,
    val bookScore: Double,
    val bookUpdate: Long,
    val className: String,
    val limitEndTime: Long,
    val sectionId: Int,
    val subclassId: Int,
    val updateTime: Long,
)
