/*
 * Declares book search, filtering, hot books and the keyword history. saveHistory, deleteHistory
 * and clearAllHistory return nothing. getHistory and hotWords are Flowables that may emit more
 * than once.
 */
package repository

import app.book.model.BookListResult
import app.bookstore.model.SearchBook
import app.bookstore.model.SearchFilter
import app.bookstore.model.SearchHotBook
import io.reactivex.Flowable
import io.reactivex.Single

interface SearchRepository {
    /**
     * Takes only paging, with no author id.
     */
    fun authorOtherBook(page: Int, pageSize: Int): Single<List<SearchBook>>

    fun deleteHistory(keyword: String)

    fun searchFilter(page: Int, keyword: String): Single<SearchFilter>

    fun saveHistory(keyword: String)

    fun getHistory(limit: Int?): Flowable<List<String>>

    fun getHotBook(): Single<SearchHotBook>

    /**
     * Only keyword and page are required, and every filter, sort and price bound may be null.
     */
    fun searchBook(
        keyword: String,
        page: Int,
        sort: String?,
        classify: String?,
        isAuthor: Boolean?,
        filter: String?,
        min: Int?,
        max: Int?
    ): Single<BookListResult<SearchBook>>

    /**
     * isFilter is required, and sort, classify and completeState may be null.
     */
    fun searchFilterByCategory(
        page: Int,
        isFilter: Boolean,
        sort: String?,
        classify: String?,
        completeState: String?
    ): Single<SearchFilter>

    fun searchBookByName(bookName: String): Single<BookListResult<SearchBook>>

    fun clearAllHistory()

    fun hotWords(): Flowable<List<String>>
}
