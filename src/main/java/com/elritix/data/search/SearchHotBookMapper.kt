/*
 * Builds a domain SearchHotBook from a hot-book model. It copies the position id and title and
 * converts each listed book with toSearchBook, keeping their order.
 */
package com.elritix.data.search

import app.bookstore.model.SearchHotBook
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchHotBookModel
import searchmapper.toSearchBook

internal object SearchHotBookMapper : Function1<SearchHotBookModel, SearchHotBook> {

    override fun invoke(it: SearchHotBookModel): SearchHotBook {
        return SearchHotBook(posId = it.posId, title = it.title, books = it.books.map(SearchBookModel::toSearchBook))
    }
}
