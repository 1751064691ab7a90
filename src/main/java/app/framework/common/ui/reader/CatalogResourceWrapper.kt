/*
 * Wraps any chapter list, an empty one included, as a Success resource; it keeps no state, so one
 * shared object serves every call.
 */
package app.framework.common.ui.reader

import app.book.model.BookChapter
import resource.Resource
import resource.ResourceStatus

internal object CatalogResourceWrapper : (List<BookChapter>) -> Resource<List<BookChapter>> {
    override fun invoke(it: List<BookChapter>): Resource<List<BookChapter>> =
        Resource(ResourceStatus.Success, it)
}
