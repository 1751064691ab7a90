/*
 * Creates a shelf folder row if asked to, then moves the given books into the folder. Each
 * inserted or moved entry gets an order value above the user's current maximum.
 */
package com.elritix.data.database

import app.book.BookShelfEntity

/**
 * 新建书架文件夹
 *
 * @property folderName 文件夹 id
 * @property bookIds 文件夹中的书籍 [bookId]
 */
class ShelfFolderCreateTask(
    val owner: DatabaseProvider,
    val userId: Int,
    val createFolder: Boolean,
    val folderName: String,
    val bookIds: Set<Int>
) : Runnable {
    override fun run() {
        // tempOrder starts at the user's highest order. With a maximum of 7, a new folder gets 8
        // and two books moved after it get 9 and 10.
        var tempOrder = owner.databaseHolder.database.bookShelfDao().getMaxOrder(userId)
        owner.databaseHolder.database.apply {
            //创建文件夹
            if (createFolder) {
                val order = ++tempOrder
                // A folder is itself a BookShelfEntity row, with tId and folderName both set to
                // the folder name and orderFile set to 0.
                bookShelfDao().insert(
                    BookShelfEntity(
                        userId = userId,
                        tId = folderName,
                        folderName = folderName,
                        orderFile = 0f,
                        order = order,
                        createTime = System.currentTimeMillis() / 1000
                    )
                )
            }
            // bookIds is a Set, so each book is moved once. The Set's iteration order decides
            // which book gets which order value.
            for (bookId in bookIds) {
                val order = ++tempOrder
                bookShelfDao().moveToFolder(
                    order = order,
                    folderName = folderName,
                    bookId = bookId.toString(),
                    userId = userId
                )
            }
        }
    }
}
