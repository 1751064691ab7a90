/*
 * Builds, for one book id, a Single that serves either the book's details (mode 0) or its chapter
 * list (any other mode). It prefers local data and falls back to that data when the network call
 * fails. Network results are written back through the repository before they reach the subscriber.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.Single
import mapper.BookDataRepositoryMappers
import java.util.concurrent.Callable

class BookFetchCallable(
    private val bookId: Int,
    private val mode: Int,
    private val repository: BookDataRepository,
    private val forceRefresh: Boolean,
) : Callable<Any> {

    override fun call(): Any {
        val forceRefresh: Boolean
        when (mode) {
            0 -> {
                forceRefresh = this.forceRefresh
                val bookId = this.bookId
                val session = repository.session
                val bookCache = session.database.databaseHolder.database.bookDao().getBook(bookId)
                // The cache is bypassed when it is missing, older than cacheTimeoutMillis, forced,
                // or marked free; updateTime is in seconds. For example, updateTime 100 and a
                // 60,000 ms timeout give an age of 70,000 ms at now 170,000 ms, so the network is
                // asked.
                return if (bookCache == null || System.currentTimeMillis() - bookCache.updateTime * 1000L > repository.cacheTimeoutMillis || forceRefresh || bookCache.isFree) {
                    // On a failed request an existing cached book is emitted instead; with no
                    // cache the error passes on.
                    androidx.appcompat.app.d0_2.h(session.network.api.getBook(bookId))
                        .map { bookModel: BookModel ->
                            repository.saveBook(bookModel)
                        }.onErrorResumeNext { error: Throwable ->
                            bookCache?.let { Single.just(it) } ?: Single.error(error)
                        }.map { it }
                } else Single.just(bookCache).map { bookCache }
            }
            else -> {
                forceRefresh = this.forceRefresh
                val id = this.bookId
                val session = repository.session
                // A missing chapter list counts as empty, which forces a network load.
                val cache = session.cache.getChapterList(id) ?: emptyList<SimpleChapterModel>()
                return if (forceRefresh || cache.isEmpty()) {
                    androidx.appcompat.app.d0_2.h(session.network.api.getSimpleChapters(id, 0, null))
                        .doOnSuccess { catalog: SimpleBookCatalogModel ->
                            repository.saveBookCatalog(id, catalog)
                        }
                        .map { catalog -> catalog.data.map { BookDataRepositoryMappers.toChapter(it, id) } }
                        .onErrorResumeNext { error: Throwable ->
                            if (cache.isEmpty()) Single.error(error)
                            else Single.just(cache.map { BookDataRepositoryMappers.toChapter(it, id) })
                        }
                } else
                    Single.just(cache.map { BookDataRepositoryMappers.toChapter(it, id) })
            }
        }
    }
}
