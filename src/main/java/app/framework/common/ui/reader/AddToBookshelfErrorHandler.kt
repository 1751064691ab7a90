/*
 * When adding to the bookshelf fails, resolves the throwable through ErrorMapper and, only for
 * code -3, posts a Success event carrying AddBook(false); any other code posts nothing.
 */
package app.framework.common.ui.reader

import resource.Resource
import resource.ResourceStatus

/** BookReaderViewModel.addToBookshelf() extracted lambda. */

internal class AddToBookshelfErrorHandler(
    private val viewModel: BookReaderViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val err = group.deny.goodbook.common.config.ErrorMapper.resolve(it)
        when (err.code) {
            -3 -> {
                viewModel._event.postValue(Resource(ResourceStatus.Success, BookReaderViewModel.ReaderEvent.AddBook(false)))
            }
        }
    }
}
