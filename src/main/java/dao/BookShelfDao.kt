/*
 * Reads and writes each user's rows in the book_shelf table through the write, rows, first and
 * flowable helpers. Plain queries map cursor rows to BookShelfEntity through shelf. The three
 * Flowable queries join book and library, map rows to BookShelf through shelfBook, and run again
 * whenever any of those three tables is invalidated. Ranking uses the top, order and orderFile
 * columns. flush asks Room's invalidation tracker to check for changed tables, which wakes those
 * Flowables. Each write runs in its own transaction, and renameFolder groups its two updates into
 * one.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.BookShelfEntity
import com.elritix.data.BookShelf
import io.reactivex.Flowable

/**
 * The shelf of each user: books (bookId > 0) and folders (bookId 0, tId = folderName). order ranks
 * the rows of the shelf, orderFile the books among themselves; the larger comes first.
 */
interface BookShelfDao {
    fun getAll(): List<BookShelfEntity>
    fun getBookShelfEntities(userId: Int): List<BookShelfEntity>
    fun getShelfCount(userId: Int): Int
    fun getMaxOrder(userId: Int): Float
    fun getMaxOrderFile(userId: Int): Float
    fun insert(shelf: BookShelfEntity)
    fun updateOrder(userId: Int, order: Float, orderFile: Float, bookId: Int)
    fun updateOrder(order: Float, userId: Int, tId: String, folderName: String)
    fun updateTopOrder(order: Float, tId: String, userId: Int)
    fun updateTempOrder(order: Int, tId: String, userId: Int)
    fun updateFileOrder(orderFile: Float, tId: String, userId: Int)
    fun updateBookState(userId: Int, bookId: Int, state: Int)
    /** Clears the book's mark of new chapters. */
    fun markRead(bookId: Int, userId: Int)
    /** Makes the writes so far seen by the observers of the shelf. */
    fun finalizeOrder(userId: Int)
    fun flush()
    fun deleteBook(userId: Int, bookId: Int)
    fun deleteFolder(userId: Int, folderName: String)
    fun clear(userId: Int)
    fun findByBookId(userId: Int, bookId: String): BookShelfEntity?
    fun findByTId(userId: Int, tId: String): BookShelfEntity?
    fun moveToFolder(order: Float, folderName: String, bookId: String, userId: Int)
    fun renameFolder(userId: Int, folderName: String, oldFolderName: String)
    fun getShelfListForReorder(userId: Int): List<BookShelfEntity>
    fun getShelfBooks(userId: Int): List<BookShelfEntity>
    fun listItems(userId: Int): List<BookShelfEntity>
    fun listBooks(userId: Int): List<BookShelfEntity>
    fun getBookShelf(userId: Int): Flowable<List<BookShelf>>
    fun getBookShelfAll(userId: Int): Flowable<List<BookShelf>>
    fun getFavoriteBookShelf(userId: Int, groupId: Int): Flowable<List<BookShelf>>
    fun countBooks(groupId: Int): Flowable<Int>
    fun refreshBook(userId: Int, bookId: Int)
}

/**
 * The only state is db. Queries and writes run at once on the calling thread. A Flowable runs its
 * first read on subscription, and later reads on the thread where Room's invalidation tracker
 * calls its observers.
 */
class BookShelfDaoImpl(private val db: RoomDatabase) : BookShelfDao {
    /** Shelf books with their author and the user's last reading, newest first. */
    private val shelfBooks = "SELECT s.bookId, s.vert, s.horz, s.bookName, IFNULL(b.authorName, '') AS authorName, " +
            "IFNULL(l.readTime, 0) AS readTime, IFNULL(l.chapterPosition, 0) AS progress, s.lastChapterId, " +
            "s.lastChapterTitle, s.bookUpdate, s.bookUpdateState FROM book_shelf s LEFT JOIN book b ON b.bookId = s.bookId " +
            "LEFT JOIN library l ON l.bookId = s.bookId AND l.uid = s.userId WHERE s.userId = ? AND s.bookId > 0"
    /**
     * Pinned rows (larger top) come first, then larger order. It is kept apart from shelfBooks so
     * getFavoriteBookShelf can place its extra condition between the WHERE and the ORDER BY.
     */
    private val order = " ORDER BY s.top DESC, s.`order` DESC"

    /**
     * Watches all three joined tables, so a change to a book's author or to the user's library row
     * also emits a fresh list. Folder rows never appear, because shelfBooks keeps only bookId > 0.
     */
    override fun getBookShelf(userId: Int) =
        db.flowable("book_shelf", "book", "library") { db.rows(shelfBooks + order, userId, read = ::shelfBook) }

    /**
     * Sorts the same books by latest reading and ignores pinning. IFNULL gives never-read books a
     * readTime of 0, so they sink to the end.
     */
    override fun getBookShelfAll(userId: Int) = db.flowable("book_shelf", "book", "library") {
        db.rows("$shelfBooks ORDER BY readTime DESC", userId, read = ::shelfBook)
    }

    /**
     * Arguments bind in order: userId fills the first ? in shelfBooks and groupId fills the
     * sectionId ? before the ordering.
     */
    override fun getFavoriteBookShelf(userId: Int, groupId: Int) = db.flowable("book_shelf", "book", "library") {
        db.rows("$shelfBooks AND s.sectionId = ?$order", userId, groupId, read = ::shelfBook)
    }

    /**
     * Has no userId condition, so books of the section are counted across the whole table; folder
     * rows (bookId 0) are left out. COUNT always yields one row, so the ?: 0 only satisfies
     * first's nullable type.
     */
    override fun countBooks(groupId: Int) = db.flowable("book_shelf") {
        db.first("SELECT COUNT(*) FROM book_shelf WHERE sectionId = ? AND bookId > 0", groupId) { it.getInt(0) } ?: 0
    }

    /** The shelf row takes the book's name, cover and latest chapter as stored in the book table. */
    override fun refreshBook(userId: Int, bookId: Int) {
        // Reads the book into an array in the same order as the SET list below, so it can be
        // spread into the write. If the book has no row, the method returns and the shelf row
        // stays as it was.
        val book = db.first("SELECT * FROM book WHERE bookId = ?", bookId) { c ->
            arrayOf<Any?>(c.text("name"), c.textOrNull("vert"), c.textOrNull("horz"), c.int("chapterCount"),
                c.int("lastChapterId"), c.text("lastChapterTitle"), c.long("bookUpdate"))
        } ?: return
        // The seven book values bind first, then userId and bookId for the WHERE. Reordering
        // either the SET list or the array means changing the other too. This update runs in a
        // separate transaction from the read above.
        db.write(
            "UPDATE book_shelf SET bookName = ?, vert = ?, horz = ?, bookChapters = ?, lastChapterId = ?, " +
                    "lastChapterTitle = ?, bookUpdate = ? WHERE userId = ? AND bookId = ?", *book, userId, bookId
        )
    }

    /**
     * Turns readTime into its decimal string, for example 1700 becomes "1700". cover is null only
     * when both vert and horz are null.
     */
    private fun shelfBook(c: Cursor) = BookShelf(
        c.int("bookId"), c.cover(), c.text("bookName"), c.text("authorName"), c.long("readTime").toString(),
        c.int("progress"), c.int("lastChapterId"), c.text("lastChapterTitle"), c.long("bookUpdate"), c.bool("bookUpdateState")
    )

    /**
     * Returns every user's rows, in no set order.
     */
    override fun getAll() = db.rows("SELECT * FROM book_shelf", read = ::shelf)

    override fun getBookShelfEntities(userId: Int) =
        db.rows("SELECT * FROM book_shelf WHERE userId = ?", userId, read = ::shelf)

    override fun getShelfCount(userId: Int) =
        db.first("SELECT COUNT(*) FROM book_shelf WHERE userId = ?", userId) { it.getInt(0) } ?: 0

    /**
     * An empty shelf gives 0: MAX over no rows is NULL, and IFNULL replaces it.
     */
    override fun getMaxOrder(userId: Int) =
        db.first("SELECT IFNULL(MAX(`order`), 0) FROM book_shelf WHERE userId = ?", userId) { it.getFloat(0) } ?: 0f

    override fun getMaxOrderFile(userId: Int) =
        db.first("SELECT IFNULL(MAX(orderFile), 0) FROM book_shelf WHERE userId = ?", userId) { it.getFloat(0) } ?: 0f

    /**
     * INSERT OR REPLACE deletes any row that conflicts on a unique constraint and writes this one
     * instead, so re-adding a book overwrites its ranks, folder and flags. The cover is split into
     * vert and horz, and both are null when cover is null.
     */
    override fun insert(shelf: BookShelfEntity) = shelf.run {
        db.write(
            "INSERT OR REPLACE INTO book_shelf (userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, " +
                    "lastChapterTitle, isGive, bookId, bookName, subClassName, vert, horz, badgeText, badgeColor, tId, " +
                    "folderName, orderFile, `order`, top, createTime, bookUpdateState) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId,
            bookName, subClassName, cover?.vert, cover?.horz, badgeText, badgeColor, tId, folderName, orderFile, order,
            top, createTime, bookUpdateState
        )
    }

    /**
     * Sets both ranks of the rows matched by bookId. Folder rows all have bookId 0, so passing 0
     * rewrites every folder row of the user.
     */
    override fun updateOrder(userId: Int, order: Float, orderFile: Float, bookId: Int) = db.write(
        "UPDATE book_shelf SET `order` = ?, orderFile = ? WHERE userId = ? AND bookId = ?", order, orderFile, userId, bookId
    )

    /**
     * Matches tId and folderName together, so rows with the same tId in other folders keep their
     * order.
     */
    override fun updateOrder(order: Float, userId: Int, tId: String, folderName: String) = db.write(
        "UPDATE book_shelf SET `order` = ? WHERE userId = ? AND tId = ? AND folderName = ?", order, userId, tId, folderName
    )

    /**
     * Changes order on every row of the user with this tId, whatever its folder.
     */
    override fun updateTopOrder(order: Float, tId: String, userId: Int) =
        db.write("UPDATE book_shelf SET `order` = ? WHERE userId = ? AND tId = ?", order, userId, tId)

    /**
     * Writes an Int into orderFile, the same column updateFileOrder fills with a Float.
     */
    override fun updateTempOrder(order: Int, tId: String, userId: Int) =
        db.write("UPDATE book_shelf SET orderFile = ? WHERE userId = ? AND tId = ?", order, userId, tId)

    override fun updateFileOrder(orderFile: Float, tId: String, userId: Int) =
        db.write("UPDATE book_shelf SET orderFile = ? WHERE userId = ? AND tId = ?", orderFile, userId, tId)

    override fun updateBookState(userId: Int, bookId: Int, state: Int) =
        db.write("UPDATE book_shelf SET bookStatus = ? WHERE userId = ? AND bookId = ?", state, userId, bookId)

    /**
     * false binds as 0, which bool reads back as false.
     */
    override fun markRead(bookId: Int, userId: Int) =
        db.write("UPDATE book_shelf SET bookUpdateState = ? WHERE userId = ? AND bookId = ?", false, userId, bookId)

    /**
     * userId plays no part: flush checks the whole database.
     */
    override fun finalizeOrder(userId: Int) = flush()

    /**
     * Room compares table versions in the background. Observers of changed tables then get
     * onInvalidated, so each flowable query runs again and emits.
     */
    override fun flush() = db.invalidationTracker.refreshVersionsAsync()

    override fun deleteBook(userId: Int, bookId: Int) =
        db.write("DELETE FROM book_shelf WHERE userId = ? AND bookId = ?", userId, bookId)

    /**
     * Deletes every row whose folderName matches. Folders carry their own name in tId, so the
     * folder row itself goes only if its folderName column also holds that name.
     */
    override fun deleteFolder(userId: Int, folderName: String) =
        db.write("DELETE FROM book_shelf WHERE userId = ? AND folderName = ?", userId, folderName)

    override fun clear(userId: Int) = db.write("DELETE FROM book_shelf WHERE userId = ?", userId)

    /**
     * Returns null when the user has no such row. With several matches it returns the first one
     * the cursor gives.
     */
    override fun findByBookId(userId: Int, bookId: String) =
        db.first("SELECT * FROM book_shelf WHERE userId = ? AND bookId = ?", userId, bookId, read = ::shelf)

    override fun findByTId(userId: Int, tId: String) =
        db.first("SELECT * FROM book_shelf WHERE userId = ? AND tId = ?", userId, tId, read = ::shelf)

    /**
     * The bookId argument is compared with tId. The bookId > 0 condition keeps folder rows from
     * being filed into another folder, and each matched row also gets the given order.
     */
    override fun moveToFolder(order: Float, folderName: String, bookId: String, userId: Int) = db.write(
        "UPDATE book_shelf SET folderName = ?, `order` = ? WHERE userId = ? AND bookId > 0 AND tId = ?",
        folderName, order, userId, bookId
    )

    /**
     * Runs both updates in one transaction, so observers never see the folder renamed while its
     * books still point at the old name. The folder row (bookId 0) gets its new tId first; then
     * every row filed under the old name moves to the new one.
     */
    override fun renameFolder(userId: Int, folderName: String, oldFolderName: String) = db.runInTransaction {
        db.write("UPDATE book_shelf SET tId = ? WHERE userId = ? AND bookId = 0 AND tId = ?", folderName, userId, oldFolderName)
        db.write("UPDATE book_shelf SET folderName = ? WHERE userId = ? AND folderName = ?", folderName, userId, oldFolderName)
    }

    /**
     * Returns the same list as listBooks: pinned first, then larger order.
     */
    override fun getShelfListForReorder(userId: Int) = listBooks(userId)

    /**
     * Sorts orderFile ascending, smallest first, the reverse of listItems.
     */
    override fun getShelfBooks(userId: Int) =
        db.rows("SELECT * FROM book_shelf WHERE userId = ? ORDER BY orderFile", userId, read = ::shelf)

    override fun listItems(userId: Int) =
        db.rows("SELECT * FROM book_shelf WHERE userId = ? ORDER BY orderFile DESC", userId, read = ::shelf)

    override fun listBooks(userId: Int) =
        db.rows("SELECT * FROM book_shelf WHERE userId = ? ORDER BY top DESC, `order` DESC", userId, read = ::shelf)

    /**
     * Finds every column by name with getColumnIndexOrThrow, so a renamed or missing column throws
     * instead of reading a wrong one.
     */
    private fun shelf(c: Cursor) = BookShelfEntity(
        c.int("userId"), c.int("sectionId"), c.int("bookStatus"), c.long("bookUpdate"), c.int("bookChapters"),
        c.int("lastChapterId"), c.text("lastChapterTitle"), c.int("isGive"), c.int("bookId"), c.text("bookName"),
        c.text("subClassName"), c.cover(), c.text("badgeText"), c.text("badgeColor"), c.text("tId"),
        c.text("folderName"), c.float("orderFile"), c.float("order"), c.int("top"), c.long("createTime"),
        c.bool("bookUpdateState")
    )
}
