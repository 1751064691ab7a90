/*
 * Maps the search API's network models into the app's SearchBook and SearchFilter, passing fields
 * through unchanged apart from the cover and the filter items.
 */
package searchmapper

import app.bookstore.model.IsVipBook
import app.bookstore.model.SearchBook
import app.bookstore.model.SearchFilter
import app.bookstore.model.SortItem
import app.bookstore.model.StatusItem
import app.bookstore.model.TagItem
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import modelmapper.toImage

/**
 * Arguments are positional and must follow SearchBook's constructor order; a null cover stays
 * null.
 */
fun SearchBookModel.toSearchBook() = SearchBook(
    id, sectionId, name, authorName, label, tags, intro, bookTag, wordCount, status, className, subclassName,
    cover?.toImage(), bookScore, totalPv, vipBookLabel
)

/**
 * Each filter list is mapped element by element in its order, and an empty list stays empty.
 */
fun SearchFilterModel.toSearchFilter() = SearchFilter(
    tags.map { TagItem(it.tagName, it.bookNum) },
    status.map { StatusItem(it.statusId, it.statusName) },
    sort.map { SortItem(it.id, it.code, it.name) },
    isVipBook.map { IsVipBook(it.vipBook, it.valueName) }
)
