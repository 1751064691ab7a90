/*
 * On a subscribe-info failure, posts only the ErrorMapper description to _infoMessageResource; the
 * error code is dropped.
 */
package app.framework.common.ui.reader

import group.deny.goodbook.common.config.ErrorMapper

internal class SubscribeInfoErrorHandler(
    private val viewModel: BookReaderViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel._infoMessageResource.postValue(
            ErrorMapper.resolve(it).desc)
    }
}
