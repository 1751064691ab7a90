/*
 * Converts a paginated search reply into a BookListResult. It hands toBookListResult a
 * SearchBookPageItems2 over the same page, which maps items only when invoked.
 */
package com.elritix.data.search

import app.book.model.BookListResult
import app.bookstore.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import modelmapper.toBookListResult

internal object SearchBookPageMapper2 : Function1<PaginationModel<SearchBookModel>, BookListResult<SearchBook>> {

    override fun invoke(it: PaginationModel<SearchBookModel>): BookListResult<SearchBook> {
        return it.toBookListResult(SearchBookPageItems2(it))
    }
}
