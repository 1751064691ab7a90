/*
 * When run, deletes the stored book row for bookId and then the current user's subscription-id
 * record for that book.
 */
package com.elritix.data

import io.reactivex.functions.Action

class BookCacheClearer(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Action {

    override fun run() {
        val uid = repository.session.userId()
        val db = repository.session.database.databaseHolder.database
        db.bookDao().deleteBook(bookId)
        db.subscribeIdsDao().delete(bookId, uid)
    }
}
