package com.elritix.data

import app.book.model.Book
import com.elritix.common.transform.network
import com.elritix.data.network.model.BookModel
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import util.toBook
import util.toBookEntity

class GetBookCallable(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val forceRefresh: Boolean
) : Callable<SingleSource<Book>> {

    override fun call(): SingleSource<Book> {
        val store = repository.repository
        val bookDao = store.database.databaseHolder.database.bookDao()
        val cachedBook = bookDao.getBook(bookId)

        // updateTime (the fetch time) is stored in seconds and t is in milliseconds, hence the * 1000. With the
        // 30-minute TTL (1,800,000 ms), a copy cached 31 minutes ago goes to the network.
        val t = System.currentTimeMillis()
        // Go to the network unless a fresh cached copy may be used
        return if (cachedBook == null
            || t - cachedBook.updateTime * 1000L > repository.cacheTtlMillis
            || forceRefresh
            || cachedBook.isFree
        ) {
            store.network.api.getBook(bookId).network()
                .map { model: BookModel ->
                    val entity = toBookEntity(model)
                    // Stored before mapping, so later calls within the TTL are served from the
                    // database.
                    store.database.databaseHolder.database.bookDao().insertBook(entity)
                    entity
                }
                .onErrorResumeNext { error: Throwable ->
                    // Fall back to the cached copy when the request fails
                    if (cachedBook != null) Single.just(cachedBook) else Single.error(error)
                }
                .map { it.toBook() }
        } else {
            Single.just(cachedBook).map { it.toBook() }
        }
    }
}
