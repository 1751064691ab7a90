/*
 * Function object that turns a list of book ids into the matching BookEntity rows through BookDao.
 */
package com.elritix.data.database

import dao.BookDao
import app.book.BookEntity

class AutoSubscribeBooksLambda(
    private val bookDao: BookDao
) : (List<Int>) -> List<BookEntity> {
    override fun invoke(it: List<Int>): List<BookEntity> {
        return bookDao.getBooksByIds(it.toIntArray())
    }
}
