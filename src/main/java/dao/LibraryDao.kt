/*
 * Holds each user's reading state per book in the library table, matched on uid and bookId. find
 * reads one row, save writes a whole row with INSERT OR REPLACE, and the narrow updates change one
 * or two columns. updateLastRead joins find and save in one transaction and creates the row when
 * the book was never saved.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.BookLibraryEntity

/** Each user's reading place and favourite flag per book. */
interface LibraryDao {
    fun find(userId: Int, bookId: Int): BookLibraryEntity?
    fun save(book: BookLibraryEntity)
    fun updateAutoSubscribe(userId: Int, bookId: Int, autoSubscribe: Boolean)
    fun updateFavTime(userId: Int, favTime: Long, bookId: Int)
    /** The reading history: the books read (readTime set), the latest first. */
    fun readBooks(userId: Int): List<Int>
    /** Sets when the book was last read; 0 takes it out of the reading history. */
    fun updateLastRead(userId: Int, bookId: Int, readTime: Long)
}

class LibraryDaoImpl(private val db: RoomDatabase) : LibraryDao {
    override fun find(userId: Int, bookId: Int) =
        db.first("SELECT * FROM library WHERE uid = ? AND bookId = ?", userId, bookId, read = ::library)

    override fun save(book: BookLibraryEntity) = book.run {
        db.write(
            "INSERT OR REPLACE INTO library (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, " +
                    "favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe,
            favTime, isGive, uid, badgeText, badgeColor, firstChapterId
        )
    }

    /**
     * The Boolean binds as 1 or 0. Nothing changes if the user has no row for the book.
     */
    override fun updateAutoSubscribe(userId: Int, bookId: Int, autoSubscribe: Boolean) = db.write(
        "UPDATE library SET autoSubscribe = ? WHERE uid = ? AND bookId = ?", autoSubscribe, userId, bookId
    )

    /**
     * Also sets favorite to 1. Only an existing row changes; with no library row nothing is
     * written.
     */
    override fun updateFavTime(userId: Int, favTime: Long, bookId: Int) = db.write(
        "UPDATE library SET favorite = 1, favTime = ? WHERE uid = ? AND bookId = ?", favTime, userId, bookId
    )

    /**
     * Returns only bookIds. Rows with readTime 0 are left out, which is how updateLastRead with 0
     * hides a book.
     */
    override fun readBooks(userId: Int) =
        db.rows("SELECT bookId FROM library WHERE uid = ? AND readTime > 0 ORDER BY readTime DESC", userId) { it.getInt(0) }

    /**
     * With no row yet, builds one from bookId and uid, with the entity's defaults for the rest,
     * then sets readTime. For example, reading at time 500 creates a row with readTime 500. A
     * later call with 0 keeps the row but drops the book from readBooks.
     */
    override fun updateLastRead(userId: Int, bookId: Int, readTime: Long) = db.runInTransaction {
        save((find(userId, bookId) ?: BookLibraryEntity(bookId, uid = userId)).also { it.readTime = readTime })
    }

    /**
     * favorite and autoSubscribe read as true for any nonzero value.
     */
    private fun library(c: Cursor) = BookLibraryEntity(
        c.int("bookId"), c.int("chapterId"), c.int("chapterPosition"), c.int("indexPosition"), c.text("chapterTitle"),
        c.long("readTime"), c.bool("favorite"), c.bool("autoSubscribe"), c.long("favTime"), c.int("isGive"),
        c.int("uid"), c.text("badgeText"), c.text("badgeColor"), c.int("firstChapterId")
    )
}
