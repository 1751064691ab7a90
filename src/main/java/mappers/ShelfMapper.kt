package mappers

import app.book.BookShelfEntity
import cloud.CloudBookModel

object ShelfMapper {
    /** The shelf's books as the bookshelf sync sends them; folder rows (bookId 0) stay local. */
    fun toCloudBooks(entities: List<BookShelfEntity>) = entities.filter { it.bookId > 0 }.map {
        CloudBookModel(it.tId, it.bookStatus, it.top, it.order, it.orderFile, it.folderName)
    }
}
