/*
 * For each id, truncated by toInt, sets the book's state to 1 through the provider, then deletes
 * the user's shelf entry.
 */
package com.elritix.data.database

class ShelfSyncTask(
    private val bookIds: Set<Number>,
    private val provider: DatabaseProvider,
    private val userId: Int
) : Runnable {
    override fun run() {
        bookIds.forEach {
            val bookId = it.toInt()
            provider.updateBookState(userId, bookId, 1)
            provider.databaseHolder.database.bookShelfDao().deleteBook(userId, bookId)
        }
    }
}
