package app.book.model

import app.book.ImageEntity

/** One row of the shelf: a book, or a folder when bookId is 0 (key is then the folder's name). */
data class BookInfo2(
    val key: String,
    val bookId: Int,
    val name: String,
    val cover: ImageEntity?,
    val folderName: String,
    val updateTime: Long,
    val isMarked: Boolean,
    val type: Int,
    var selected: Boolean = false
)
