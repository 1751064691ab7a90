/*
 * Marks each given book as a favorite for the user. Books with no library row get a new favorite
 * row, while existing rows only get a fresh favTime. Every id is then passed to owner.addShelfItem
 * with 0, whichever branch ran.
 */
package com.elritix.data.database

import app.book.BookLibraryEntity

/**
 * 添加书籍
 *
 * 若books在收藏中，更新书籍加入时间
 * 否则，添加新数据到收藏
 *
 */
class AddBookIdsTask(
    val owner: DatabaseProvider,
    val userId: Int,
    val bookIds: List<Int>
) : Runnable {

    override fun run() {
        val base = System.currentTimeMillis() / 1000
        bookIds.forEachIndexed { index, bookId ->
            val now = base + (bookIds.size - index)
            val book = owner.databaseHolder.database.libraryDao().find(userId, bookId)
            if (book == null) {
                owner.databaseHolder.database.libraryDao()
                    .save(BookLibraryEntity(bookId = bookId, favorite = true, favTime = now.toLong(), uid = userId))
            } else {
                // Existing rows get the plain current time in seconds, not the staggered value.
                owner.databaseHolder.database.libraryDao()
                    .updateFavTime(userId, System.currentTimeMillis() / 1000, bookId)
            }

            owner.addShelfItem(userId, bookId, 0)
        }
    }
}
