/*
 * Stores bookmarks in the bookmark table and reads them back per book and chapter, sorted by
 * position within the chapter. Both insert forms write the same eight columns with INSERT OR
 * REPLACE. The short form fills index, title and description with 0 or blanks and stamps the
 * current time. The bookmark mapper also copies the row id into bookmarkId, which delete takes,
 * and rxBookmarks queries again on every change to the table.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.BookmarkEntity
import io.reactivex.Flowable

interface BookmarkDao {
    fun insert(bookId: Int, chapterId: Int, chapterPosition: Int, userId: Int)
    fun insert(mark: BookmarkEntity)
    fun delete(id: Int)
    fun getBookmarks(bookId: Int, chapterId: Int, size: Int): List<BookmarkEntity>
    fun rxBookmarks(bookId: Int, chapterId: Int): Flowable<List<BookmarkEntity>>
}

class BookmarkDaoImpl(private val db: RoomDatabase) : BookmarkDao {
    /** A second mark at the same place replaces the first, as bookmarkIndex is unique. */
    override fun insert(bookId: Int, chapterId: Int, chapterPosition: Int, userId: Int) = db.write(
        "INSERT OR REPLACE INTO bookmark (bookId, chapterId, chapterPosition, userId, indexPosition, chapterTitle, " +
                "markDesc, createTime) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        bookId, chapterId, chapterPosition, userId, 0, "", "", System.currentTimeMillis() / 1000
    )

    /**
     * Stores createTime as given. The short form above stores seconds, for example 1700000000123
     * ms becomes 1700000000.
     */
    override fun insert(mark: BookmarkEntity) = mark.run {
        db.write(
            "INSERT OR REPLACE INTO bookmark (bookId, chapterId, chapterPosition, userId, indexPosition, chapterTitle, " +
                    "markDesc, createTime) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            bookId, chapterId, chapterPosition, userId, indexPosition, chapterTitle, markDesc, createTime
        )
    }

    /**
     * id is the row id that the mapper puts into bookmarkId.
     */
    override fun delete(id: Int) = db.write("DELETE FROM bookmark WHERE id = ?", id)

    /**
     * The limit binds to LIMIT ?. A size of 0 returns an empty list, and a negative size means no
     * limit in SQLite.
     */
    override fun getBookmarks(bookId: Int, chapterId: Int, size: Int) = db.rows(
        "SELECT * FROM bookmark WHERE bookId = ? AND chapterId = ? ORDER BY chapterPosition LIMIT ?",
        bookId, chapterId, size, read = ::bookmark
    )

    /**
     * Unlike getBookmarks, there is no limit and no userId: every mark of the chapter is emitted.
     */
    override fun rxBookmarks(bookId: Int, chapterId: Int) = db.flowable("bookmark") {
        db.rows("SELECT * FROM bookmark WHERE bookId = ? AND chapterId = ? ORDER BY chapterPosition", bookId, chapterId, read = ::bookmark)
    }

    private fun bookmark(c: Cursor) = BookmarkEntity(
        c.int("bookId"), c.int("chapterId"), c.int("chapterPosition"), c.int("indexPosition"), c.text("chapterTitle"),
        c.text("markDesc"), c.long("createTime"), c.int("userId")
    ).apply { bookmarkId = c.int("id") }
}
