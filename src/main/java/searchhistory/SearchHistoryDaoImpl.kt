/*
 * Runs the search history's SQL directly on the Room database. Every write goes through write in
 * one transaction, and queryHistory hands db.flowable the table name with the query to rerun.
 */
package searchhistory

import androidx.room.RoomDatabase
import entity.SearchHistoryTable
import dao.flowable
import dao.rows
import io.reactivex.Flowable

class SearchHistoryDaoImpl(private val db: RoomDatabase) : SearchHistoryDao {
    override fun insert(history: SearchHistoryTable) = write(
        "INSERT OR REPLACE INTO search_history (keyword, name, sub_class_name, cover, book_id) VALUES (?, ?, ?, ?, ?)",
        history.keyword, history.name, history.subClassName, history.cover, history.bookId
    )

    override fun queryHistory(limit: Int): Flowable<List<String>> = db.flowable("search_history") {
        // Newest first means the highest id first, and each row maps to its keyword column.
        db.rows("SELECT keyword FROM search_history ORDER BY id DESC LIMIT ?", limit) { c -> c.getString(0) }
    }

    override fun deleteByKeyword(keyword: String) = write("DELETE FROM search_history WHERE keyword = ?", keyword)

    override fun deleteAll() = write("DELETE FROM search_history")

    /**
     * execSQL gets the vararg array as its bind arguments, so args must follow the placeholders'
     * order; deleteAll passes none.
     */
    private fun write(sql: String, vararg args: Any) = db.runInTransaction(Runnable {
        db.openHelper.writableDatabase.execSQL(sql, args)
    })
}
