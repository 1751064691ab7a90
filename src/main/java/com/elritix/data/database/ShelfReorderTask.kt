package com.elritix.data.database

class ShelfReorderTask(
    private val provider: DatabaseProvider,
    private val userId: Int
) : Runnable {
    override fun run() {
        val database = provider.databaseHolder.database
        // Each shelf row gets its position in this list as a temporary order.
        val six = database.bookShelfDao().getShelfListForReorder(userId)
        six.forEachIndexed { index, bookShelf ->
            database.bookShelfDao().updateTempOrder(index, bookShelf.tId, userId)
        }
        val listWhereSix =
            database.bookShelfDao().getShelfBooks(userId)
        // Values count down from the size of the first list. With 6 entries there, indices 0, 1
        // and 2 give 6.0, 5.0 and 4.0. Books set orderFile, while folders go through
        // updateOrder.
        listWhereSix.forEachIndexed { index, bookShelf ->
            when {
                bookShelf.bookId > 0 -> {
                    database.bookShelfDao()
                        .updateFileOrder(six.size - index.toFloat(), bookShelf.tId, userId)
                }
                else -> {
                    database.bookShelfDao().updateOrder(
                        six.size - index.toFloat(),
                        userId,
                        bookShelf.tId,
                        bookShelf.folderName
                    )
                }
            }
        }
    }

}
