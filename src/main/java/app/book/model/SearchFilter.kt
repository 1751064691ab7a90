/*
 * Bundles three option lists into one immutable search filter value; any list may be empty.
 */
package app.book.model

import app.bookstore.model.SortItem as FilterSort
import app.bookstore.model.StatusItem as FilterStatus
import app.bookstore.model.TagItem as FilterTag

/**
 * The element types come from app.bookstore.model under local aliases.
 */
data class SearchFilter(
    val tags: List<FilterTag>,
    val status: List<FilterStatus>,
    val sort: List<FilterSort>
)
