/*
 * Reads and writes the book table through raw SQL passed to the RoomDatabase helpers first, rows
 * and write, each with positional bind arguments. BookDao declares the operations, and BookDaoImpl
 * implements them. Query results are turned into a BookEntity, one row at a time, by the book
 * reader function, which looks up each column by name.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.BookEntity

interface BookDao {
    fun getBook(bookId: Int): BookEntity?
    fun getBooksByIds(bookIds: IntArray): List<BookEntity>
    fun insertBook(book: BookEntity)
    fun deleteBook(bookId: Int)
}

class BookDaoImpl(private val db: RoomDatabase) : BookDao {
    override fun getBook(bookId: Int) = db.first("SELECT * FROM book WHERE bookId = ?", bookId, read = ::book)

    override fun getBooksByIds(bookIds: IntArray): List<BookEntity> {
        // Adds one placeholder per id, so [3, 7, 9] gives "?, ?, ?"; the ids themselves are bound
        // as arguments, not written into the SQL.
        val marks = bookIds.joinToString(", ") { "?" }
        return db.rows("SELECT * FROM book WHERE bookId IN ($marks)", *bookIds.toTypedArray(), read = ::book)
    }

    /**
     * On a constraint conflict the existing row is replaced instead of the insert failing. Columns
     * and values pair up by position, so any new column needs a placeholder and a value at the
     * same place; a null cover writes null to both vert and horz, and updateState fills the
     * bookUpdateState column.
     */
    override fun insertBook(book: BookEntity) = book.run {
        db.write(
            "INSERT OR REPLACE INTO book (bookId, name, authorName, sectionId, intro, vert, horz, chapterCount, " +
                    "lastChapterId, lastChapterTitle, status, subcategory, wordCount, updateTime, bookUpdate, " +
                    "bookUpdateTime, bookUpdateState, isFree, score, bookTag, createTime, copyright, isOriginal, " +
                    "ageClass, authorHomeLink) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            bookId, name, authorName, sectionId, intro, cover?.vert, cover?.horz, chapterCount, lastChapterId,
            lastChapterTitle, status, subcategory, wordCount, updateTime, bookUpdate, bookUpdateTime, updateState,
            isFree, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink
        )
    }

    override fun deleteBook(bookId: Int) = db.write("DELETE FROM book WHERE bookId = ?", bookId)

    /**
     * Columns are read by name, so the column order of SELECT * does not matter, but these
     * arguments must follow BookEntity's constructor order.
     */
    private fun book(c: Cursor) = BookEntity(
        c.int("bookId"), c.text("name"), c.text("authorName"), c.int("sectionId"), c.text("intro"), c.cover(),
        c.int("chapterCount"), c.int("lastChapterId"), c.text("lastChapterTitle"), c.int("status"),
        c.text("subcategory"), c.int("wordCount"), c.long("updateTime"), c.long("bookUpdate"),
        c.long("bookUpdateTime"), c.bool("bookUpdateState"), c.bool("isFree"), c.float("score"), c.text("bookTag"),
        c.long("createTime"), c.text("copyright"), c.int("isOriginal"), c.text("ageClass"), c.text("authorHomeLink")
    )
}
