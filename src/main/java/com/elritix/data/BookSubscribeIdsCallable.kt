/*
 * Builds, on each call, a Flowable of subscribe-ids rows for one book and the value of
 * session.getBalance(). A one-time hasSubscription check picks whether each emission goes through
 * BookSubscribeIdsMapper or BookSubscribeIdsFallback.
 */
package com.elritix.data

import io.reactivex.Flowable
import java.util.concurrent.Callable

class BookSubscribeIdsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Flowable<*>> {
    override fun call(): Flowable<*> {
        val session = repository.session
        val database = session.database
        val uid = session.getBalance()
        // This check runs synchronously inside call(), so the mapper chosen here stays fixed for
        // the stream's whole life even if rows change later.
        val subscription = database.databaseHolder.database.subscribeIdsDao().hasSubscription(uid, bookId)
        return if (subscription) {
            session.database.databaseHolder.database.subscribeIdsDao()
                .rxSubscribeIds(session.getBalance(), bookId)
                .map(BookSubscribeIdsMapper)
        } else {
            session.database.databaseHolder.database.subscribeIdsDao()
                .rxSubscribeIds(session.getBalance(), bookId)
                .map(BookSubscribeIdsFallback)
        }
    }
}
