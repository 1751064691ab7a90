/*
 * Keeps reading-history records per user in read_history. insert adds a record or replaces the one
 * with the same id, getAll lists a user's records, and delete or deleteAll remove them by book or
 * all at once.
 */
package dao

import androidx.room.RoomDatabase
import entity.ReadHistoryRecord

interface ReadHistoryDao {
    fun insert(record: ReadHistoryRecord)
    /** Newest first. */
    fun getAll(userId: Int): List<ReadHistoryRecord>
    fun deleteAll(userId: Int)
    fun delete(userId: Int, bookId: Int)
}

class ReadHistoryDaoImpl(private val db: RoomDatabase) : ReadHistoryDao {
    override fun insert(record: ReadHistoryRecord) = record.run {
        db.write(
            "INSERT OR REPLACE INTO read_history (id, userId, bookId, chapterId, position) VALUES (?, ?, ?, ?, ?)",
            id, userId, bookId, chapterId, position
        )
    }

    /**
     * Newest means the highest id, so the order follows id values rather than any time column.
     */
    override fun getAll(userId: Int) = db.rows("SELECT * FROM read_history WHERE userId = ? ORDER BY id DESC", userId) { c ->
        ReadHistoryRecord(c.long("id"), c.int("userId"), c.int("bookId"), c.int("chapterId"), c.int("position"))
    }

    override fun deleteAll(userId: Int) = db.write("DELETE FROM read_history WHERE userId = ?", userId)

    /**
     * Removes every record of the book for the user, not just the latest.
     */
    override fun delete(userId: Int, bookId: Int) = db.write("DELETE FROM read_history WHERE userId = ? AND bookId = ?", userId, bookId)
}
