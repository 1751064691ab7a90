package searchhistory

import entity.SearchHistoryTable
import io.reactivex.Single

interface SearchHistoryDao {
    /**
     * A row for a book already in the history replaces it and becomes the newest.
     */
    fun insert(history: SearchHistoryTable)

    /**
     * Keywords, newest first, at most [limit].
     */
    fun queryHistory(limit: Int): Single<List<String>>

    fun deleteByKeyword(keyword: String)

    fun deleteAll()
}
