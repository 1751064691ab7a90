/*
 * Maps the items of one free-book search page into SearchBook values. The mapping runs on each
 * invoke, not at construction, so repeated calls map again.
 */
package com.elritix.data.search

import app.bookstore.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import searchmapper.toSearchBook

internal class SearchFreeBookPageItems(private val page: PaginationModel<SearchBookModel>) : Function0<List<SearchBook>> {

    override fun invoke(): List<SearchBook> {
        return page.items.map { it.toSearchBook() }
    }
}
