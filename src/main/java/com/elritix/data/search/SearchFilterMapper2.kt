/*
 * Converts a network search-filter model into the domain SearchFilter by delegating to
 * toSearchFilter.
 */
package com.elritix.data.search

import app.bookstore.model.SearchFilter
import com.elritix.data.search.network.model.SearchFilterModel
import searchmapper.toSearchFilter

internal object SearchFilterMapper2 : Function1<SearchFilterModel, SearchFilter> {
    override fun invoke(it: SearchFilterModel): SearchFilter {
        return it.toSearchFilter()
    }
}
