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

    override fun updateAutoSubscribe(userId: Int, bookId: Int, autoSubscribe: Boolean) = db.write(
        "UPDATE library SET autoSubscribe = ? WHERE uid = ? AND bookId = ?", autoSubscribe, userId, bookId
    )

    override fun updateFavTime(userId: Int, favTime: Long, bookId: Int) = db.write(
        "UPDATE library SET favorite = 1, favTime = ? WHERE uid = ? AND bookId = ?", favTime, userId, bookId
    )

    private fun library(c: Cursor) = BookLibraryEntity(
        c.int("bookId"), c.int("chapterId"), c.int("chapterPosition"), c.int("indexPosition"), c.text("chapterTitle"),
        c.long("readTime"), c.bool("favorite"), c.bool("autoSubscribe"), c.long("favTime"), c.int("isGive"),
        c.int("uid"), c.text("badgeText"), c.text("badgeColor"), c.int("firstChapterId")
    )
}
