/*
 * Turns stored history-book entities into SearchBook values for display. Each result keeps the
 * entity's id, name, subclass name and cover. Every other field is filled with empty strings or
 * zeros.
 */
package com.elritix.data.search

import app.book.model.Image
import app.bookstore.model.SearchBook
import history.HistoryBookEntity

internal object HistoryBookMapper : Function1<List<HistoryBookEntity>, List<SearchBook>> {

    override fun invoke(bookTask: List<HistoryBookEntity>): List<SearchBook> {
        return bookTask.map {
            // The cover is wrapped in an Image whose first argument is empty.
            SearchBook(
                it.id, 0, it.name, "", "", "", "", "", 0, 0, "",
                it.subclassName, Image("", it.cover), 0f, "0", 0
            )
        }
    }
}
