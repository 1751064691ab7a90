/*
 * Adds every given BookEntity for the user through owner.addBook, into the folder that
 * owner.getDefaultFolderName returns, which is looked up once per book.
 */
package com.elritix.data.database

import app.book.BookEntity

/**
 * 添加书籍到书架
 *
 * @property bookIds  书籍
 */
class AddBooksToShelfTask(
    val owner: DatabaseProvider,
    val userId: Int,
    val bookIds: List<BookEntity>
) : Runnable {
    override fun run() {
        bookIds.forEachIndexed { _, book ->
            owner.addBook(book, userId, owner.getDefaultFolderName(userId))
        }
    }
}
