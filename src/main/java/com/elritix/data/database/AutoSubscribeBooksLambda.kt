package com.elritix.data.database

import dao.BookDao
import app.book.Book

class AutoSubscribeBooksLambda(
    private val bookDao: BookDao
) : (List<Int>) -> List<Book> {
    /**
     * Fetches every requested id in one query, passing the list as an int array.
     */
    override fun invoke(it: List<Int>): List<Book> {
        return bookDao.getBooksByIds(it.toIntArray())
    }
}
