/*
 * Robolectric tests of the shelf, reading-place, history, bookmark and bought-chapter tables,
 * using the task classes and DAOs of a DatabaseProvider. Each test body runs inside io, and shelf
 * changes run as tasks through runInTransaction. The tables are then read back for user 7, with
 * user 8 used to show that rows stay separate per user.
 */
package com.elritix.data.database

import app.book.BookEntity
import app.book.ReadLogItemEntity
import entity.ReadHistoryRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ShelfDatabaseTest {
    private val provider = DatabaseProvider(DatabaseHolder(RuntimeEnvironment.getApplication()))
    private val db = provider.databaseHolder.database

    /** Room refuses queries on the main thread, where Robolectric runs the test. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun shelfBooksAreAddedReorderedFiledAndRemoved() = io {
        val shelf = db.bookShelfDao()
        fun ids() = shelf.listBooks(7).map { it.tId }
        db.bookDao().insertBook(BookEntity(bookId = 3, name = "Dune", chapterCount = 40))
        // Ids 1, 2 and 3 read back as 3, 2, 1. The shelf row for book 3 takes its name from the
        // book table, and each added book is marked as a favourite in the library.
        db.runInTransaction(AddBookIdsTask(provider, 7, listOf(1, 2, 3)))
        assertEquals(listOf("3", "2", "1"), ids())
        assertEquals("Dune", shelf.findByBookId(7, "3")!!.bookName)
        assertTrue(db.libraryDao().find(7, 2)!!.favorite)

        // The list is ordered by descending order value, so 2.5 places book 1 between 3 and 2.
        db.runInTransaction(UpdateSortOrderTask(false, provider, 2.5f, "1", 7, ""))
        assertEquals(listOf("3", "1", "2"), ids())
        // A value with too many decimals renumbers the shelf with whole values
        db.runInTransaction(UpdateSortOrderTask(false, provider, 0.12345678f, "2", 7, ""))
        assertEquals(listOf(3f, 2f, 1f), shelf.listBooks(7).map { it.order })
        assertEquals(listOf("3", "1", "2"), ids())

        // Creating the folder adds a row for it between 2 and 1, and books 2 and 3 stay listed.
        db.runInTransaction(ShelfFolderCreateTask(provider, 7, true, "Fav", setOf(2, 3)))
        assertEquals(listOf("3", "2", "Fav", "1"), ids())
        db.runInTransaction(RenameFolderTask(provider, "Best", "Fav", 7))
        // The folder row carries its own name as folderName, and the rename reaches that row as
        // well as both member books.
        assertEquals(listOf("Best", "Best", "Best"), listOf("2", "3", "Best").map { shelf.findByTId(7, it)!!.folderName })
        db.runInTransaction(DispatchTask(provider, 7, "Best", 1))
        assertEquals(listOf("1"), ids())
        db.runInTransaction(ShelfSyncTask(setOf(1), provider, 7))
        assertEquals(0, shelf.getShelfCount(7))
    }

    @Test
    fun readingPlaceBookmarksAndBoughtChaptersAreKeptPerUser() = io {
        val rest = mutableSetOf<Int>()
        db.runInTransaction(SyncReadLogTask(provider, listOf(ReadLogItemEntity(5, "Dune", 12, "Sand", 0, 6, 1000, null, 0)), 7, rest))
        db.libraryDao().updateFavTime(7, 900, 5)
        db.runInTransaction(SyncReadLogTask(provider, listOf(ReadLogItemEntity(5, "Dune", 13, "Worm", 0, 0, 2000, null, 0)), 7, rest))
        val place = db.libraryDao().find(7, 5)!!
        // The second log moves the place to chapter 13 at index 0 and time 2000, and the favourite
        // state set between the two syncs survives it.
        assertEquals(listOf(13, 0, 2000L, true), listOf(place.chapterId, place.indexPosition, place.readTime, place.favorite))
        assertEquals(setOf(5), rest)
        val history = db.readHistoryDao()
        listOf(ReadHistoryRecord(null, 7, 5, -1, -1), ReadHistoryRecord(null, 8, 5, 1, 0), ReadHistoryRecord(null, 7, 6, 3, 10))
            .forEach { history.insert(it) }
        // Each user's history comes back with the later insert first, and deleteAll removes only
        // user 7's records.
        assertEquals(listOf(6, 5), history.getAll(7).map { it.bookId })
        history.deleteAll(7)
        assertEquals(listOf(0, 1), listOf(history.getAll(7).size, history.getAll(8).size))

        val marks = db.bookmarkDao()
        marks.insert(5, 12, 300, 7)
        marks.insert(5, 12, 300, 7)
        marks.insert(5, 12, 100, 7)
        // The repeated bookmark at 300 is stored once, and bookmarks come back sorted by position.
        assertEquals(listOf(100, 300), marks.getBookmarks(5, 12, 10).map { it.chapterPosition })
        marks.delete(marks.rxBookmarks(5, 12).blockingFirst()[0].bookmarkId)
        assertEquals(listOf(300), marks.rxBookmarks(5, 12).blockingFirst().map { it.chapterPosition })

        val bought = db.subscribeIdsDao()
        provider.saveSubscriptionChapterIds(listOf(1, 2, 3), 7, 5)
        provider.saveSubscriptionChapterIds(listOf(2, 4), 7, 5)
        provider.markChaptersSubscribed(5, intArrayOf(6), 7)
        // The second save replaces the list, dropping 1 and 3, and markChaptersSubscribed then
        // adds 6.
        assertEquals(listOf(2, 4, 6), bought.rxSubscribeIds(7, 5).blockingFirst().sorted())
        assertTrue(bought.hasSubscription(7, 5))
        assertFalse(bought.hasSubscription(8, 5))
    }
}
