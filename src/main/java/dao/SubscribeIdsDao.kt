/*
 * Records bought chapters per user and book in subscribe_ids. insert adds or replaces one row,
 * delete removes all rows of a book, hasSubscription tells whether any row exists, and
 * rxSubscribeIds streams the chapter ids, querying again on each table change.
 */
package dao

import androidx.room.RoomDatabase
import app.book.SubscribeIdsEntity
import io.reactivex.Flowable

/** The chapters a user bought; a row with entire set stands for the whole book. */
interface SubscribeIdsDao {
    fun insert(ids: SubscribeIdsEntity)
    fun delete(bookId: Int, userId: Int)
    fun hasSubscription(userId: Int, bookId: Int): Boolean
    fun rxSubscribeIds(userId: Int, bookId: Int): Flowable<List<Int>>
}

class SubscribeIdsDaoImpl(private val db: RoomDatabase) : SubscribeIdsDao {
    override fun insert(ids: SubscribeIdsEntity) = ids.run {
        db.write(
            "INSERT OR REPLACE INTO subscribe_ids (bookId, chapterId, userId, entire) VALUES (?, ?, ?, ?)",
            bookId, chapterId, userId, entire
        )
    }

    override fun delete(bookId: Int, userId: Int) =
        db.write("DELETE FROM subscribe_ids WHERE bookId = ? AND userId = ?", bookId, userId)

    /**
     * COUNT always returns one row, so first gives a value here, and == true turns its Boolean?
     * into a Boolean. Any row counts, whether it is a single chapter or has entire set.
     */
    override fun hasSubscription(userId: Int, bookId: Int) =
        db.first("SELECT COUNT(*) FROM subscribe_ids WHERE userId = ? AND bookId = ?", userId, bookId) { it.getInt(0) > 0 } == true

    /**
     * Lists the chapterId of each row, including rows with entire set.
     */
    override fun rxSubscribeIds(userId: Int, bookId: Int) = db.flowable("subscribe_ids") {
        db.rows("SELECT chapterId FROM subscribe_ids WHERE userId = ? AND bookId = ?", userId, bookId) { it.getInt(0) }
    }
}
