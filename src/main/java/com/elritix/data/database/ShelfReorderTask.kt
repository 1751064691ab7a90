package com.elritix.data.database

class ShelfReorderTask(
    private val provider: LocalProvider,
    private val userId: Int
) : Runnable {
    override fun run() {
        val database = provider.holder.database
        // Each shelf row gets its position in this list as a temporary order.
        val six = database.shelfDao().getShelfListForReorder(userId)
        six.forEachIndexed { index, bookShelf ->
            database.shelfDao().updateTempOrder(index, bookShelf.tId, userId)
        }
        val listWhereSix =
            database.shelfDao().getShelfBooks(userId)
        // Values count down from the size of the first list. With 6 entries there, indices 0, 1
        // and 2 give 6.0, 5.0 and 4.0. Books set orderFile, while folders go through
        // updateFolderOrder.
        listWhereSix.forEachIndexed { index, bookShelf ->
            when {
                bookShelf.bookId > 0 -> {
                    database.shelfDao()
                        .updateOrderFile(six.size - index.toFloat(), bookShelf.tId, userId)
                }
                else -> {
                    database.shelfDao().updateFolderOrder(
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
