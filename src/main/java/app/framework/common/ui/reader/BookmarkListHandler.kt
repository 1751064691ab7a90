/*
 * Publishes a bookmark list to _bookmarkList, marked EmptyState when it has no items and Success
 * otherwise; the list itself is attached in both cases.
 */
package app.framework.common.ui.reader

import app.book.model.Bookmark
import resource.Resource
import resource.ResourceStatus

internal class BookmarkListHandler(
    private val viewModel: BookReaderViewModel,
) : (List<Bookmark>) -> Unit {
    override fun invoke(it: List<Bookmark>) {
        if (it.isEmpty()) {
            viewModel._bookmarkList.value = Resource(ResourceStatus.EmptyState, it)
        } else {
            viewModel._bookmarkList.value = Resource(ResourceStatus.Success, it)
        }
    }
}
