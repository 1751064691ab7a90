package com.elritix.data.database

import app.book.Book

/**
 * 添加书籍到书架
 *
 * @property bookIds  书籍
 */
class AddBooksToShelfTask(
    val owner: LocalProvider,
    val userId: Int,
    val bookIds: List<Book>
) : Runnable {
    override fun run() {
        // Each book is added with the folder id folderIdOf gives for userId.
        bookIds.forEachIndexed { _, book ->
            owner.addBook(book, userId, owner.folderIdOf(userId))
        }
    }
}
