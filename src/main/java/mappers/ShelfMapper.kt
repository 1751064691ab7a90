package mappers

import app.book.BookShelfEntity
import app.book.ImageEntity
import cloud.CloudBookModel

object ShelfMapper {
    /** The shelf's books and folders (bookId 0, tid = folder name) as the bookshelf sync sends them. */
    fun toCloudBooks(entities: List<BookShelfEntity>) = entities.map {
        CloudBookModel(it.tId, it.bookStatus, it.top, it.order, it.orderFile, it.folderName)
    }

    /** The cloud's shelf as rows; a tid that is no number is a folder. */
    fun toShelf(books: List<CloudBookModel>) = books.map {
        BookShelfEntity(
            sectionId = it.sectionId, bookStatus = it.status, bookUpdate = it.bookUpdate, bookChapters = it.chapterCount,
            lastChapterId = it.lastChapterId, lastChapterTitle = it.lastChapterTitle, isGive = it.isGive,
            bookId = it.tid.toIntOrNull() ?: 0, bookName = it.bookName, cover = it.cover?.let { c -> ImageEntity(c.vert, c.horz) },
            badgeText = it.badgeText, badgeColor = it.badgeColor, tId = it.tid, folderName = it.parentTid,
            orderFile = it.orderFile, order = it.order, top = it.top
        )
    }
}
