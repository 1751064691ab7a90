/*
 * Records that the current user opened a chapter. It updates the user's library row for the book
 * with the chapter, volume, sort order, title and a timestamp in seconds, then adds a read-history
 * row.
 */
package com.elritix.data

import app.book.BookLibraryEntity
import entity.ReadHistoryRecord as BookShelfEntry
import io.reactivex.functions.Action

class ChapterCacheSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val chapterTitle: String,
    private val volumeId: Int,
    private val sortOrder: Int?,
) : Action {

    override fun run() {
        val bookShelfDao = repository.session.database.databaseHolder.database.readHistoryDao()
        // A null sort order is stored as 0.
        val sortOrder2 = sortOrder ?: 0
        val uid = repository.session.userId()
        val libraryDao = repository.session.database.databaseHolder.database.libraryDao()
        val entry = libraryDao.find(uid, bookId)
        // A book not yet in the library gets a new row with only these fields and uid set.
        if (entry == null) {
            libraryDao.save(
                BookLibraryEntity(
                    bookId,
                    chapterId,
                    volumeId,
                    sortOrder2,
                    chapterTitle,
                    System.currentTimeMillis() / 1000, uid = uid
                )
            )
        } else {
            // An existing row keeps its favorite, auto-subscribe, favorite time, give flag, owner
            // uid, badge and first chapter; only the reading position and time change.
            libraryDao.save(
                BookLibraryEntity(
                    entry.bookId,
                    chapterId,
                    volumeId,
                    sortOrder2,
                    chapterTitle,
                    System.currentTimeMillis() / 1000,
                    entry.favorite,
                    entry.autoSubscribe,
                    entry.favTime,
                    entry.isGive,
                    entry.uid,
                    entry.badgeText,
                    entry.badgeColor,
                    entry.firstChapterId
                )
            )
        }
        // History is appended whether or not the library row existed, with a null first field and
        // the time in seconds as an Int.
        bookShelfDao.insert(
            BookShelfEntry(
                null,
                uid,
                bookId,
                chapterId,
                (System.currentTimeMillis() / 1000).toInt()
            )
        )
    }
}
