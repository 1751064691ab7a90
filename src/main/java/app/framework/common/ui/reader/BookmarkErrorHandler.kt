/*
 * Turns a bookmark-loading failure into an Error resource with null data, taking the code and
 * description from ErrorMapper, which resolves the same throwable twice.
 */
package app.framework.common.ui.reader

import group.deny.goodbook.common.config.ErrorMapper
import resource.Resource
import resource.ResourceStatus

internal class BookmarkErrorHandler(
    private val viewModel: BookReaderViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel._bookmarkList.value = Resource(
            ResourceStatus.Error(
                ErrorMapper.resolve(e).code,
                ErrorMapper.resolve(e).desc
            ),
            null
        )
    }
}
