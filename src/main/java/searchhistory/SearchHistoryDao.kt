package searchhistory

import entity.SearchHistoryTable
import io.reactivex.Flowable

interface SearchHistoryDao {
    /**
     * A row for a book already in the history replaces it and becomes the newest.
     */
    fun insert(history: SearchHistoryTable)

    /**
     * Keywords, newest first, at most [limit]; again after each change of the table.
     */
    fun queryHistory(limit: Int): Flowable<List<String>>

    fun deleteByKeyword(keyword: String)

    fun deleteAll()
}
