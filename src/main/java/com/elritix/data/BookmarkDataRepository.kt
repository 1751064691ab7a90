/*
 * Reads and writes bookmarks through the bookmark DAO, turning entities into Bookmark models with
 * BookmarkConverter. Inserts made by id take the current user from CoreStore. Reads come either as
 * a list or as a Flowable.
 */
package com.elritix.data

import app.book.model.Bookmark
import converters.BookmarkConverter
import io.reactivex.Flowable

class BookmarkDataRepository(val repository: CoreStore) {
    fun deleteBookmark(id: Int) {
        // Deletes by bookmark id alone, with no user check.
        repository.database.databaseHolder.database.bookmarkDao().delete(id)
    }

    fun saveBookmark(bookId: Int, chapterId: Int, chapterPos: Int) {
        val database = repository.database
        val userId = repository.userId()
        database.databaseHolder.database.bookmarkDao().insert(bookId, chapterId, chapterPos, userId)
    }

    fun saveBookmark(mark: app.book.BookmarkEntity) {
        repository.database.databaseHolder.database.bookmarkDao().insert(mark)
    }

    fun getBookmarks(bookId: Int, chapterId: Int, size: Int): ArrayList<Bookmark> {
        // A synchronous query, so it blocks the calling thread. size goes straight to the DAO.
        return repository.database.databaseHolder.database.bookmarkDao().getBookmarks(bookId, chapterId, size)
            .mapTo(ArrayList()) { BookmarkConverter.toBookmark(it) }
    }

    fun rxBookmarks(bookId: Int, chapterId: Int): Flowable<List<Bookmark>> {
        return repository.database.databaseHolder.database.bookmarkDao().rxBookmarks(bookId, chapterId).map {
            // Each list the DAO emits is converted again in full.
            it.map { entity -> BookmarkConverter.toBookmark(entity) }
        }
    }
}
