/*
 * Copies a stored bookmark row's fields, in constructor order, into a Bookmark model.
 */
package converters

import app.book.BookmarkEntity
import app.book.model.Bookmark

object BookmarkConverter {
    fun toBookmark(entity: BookmarkEntity) = entity.run {
        Bookmark(bookmarkId, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
    }
}
