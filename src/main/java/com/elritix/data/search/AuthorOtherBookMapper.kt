/*
 * Converts a list of network search-book models into domain SearchBook values with toSearchBook,
 * one result per input and in the same order.
 */
package com.elritix.data.search

import app.bookstore.model.SearchBook
import com.elritix.data.search.network.model.SearchBookModel
import searchmapper.toSearchBook

internal object AuthorOtherBookMapper : Function1<List<SearchBookModel>, List<SearchBook>> {

    override fun invoke(it: List<SearchBookModel>): List<SearchBook> {
        return it.map { it.toSearchBook() }
    }
}
