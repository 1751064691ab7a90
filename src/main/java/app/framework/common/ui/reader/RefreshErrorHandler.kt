/*
 * Reports a refresh failure as an Error status on _currentChapter, with the code and description
 * ErrorMapper resolves from the throwable.
 */
package app.framework.common.ui.reader

import group.deny.goodbook.common.config.ErrorMapper
import resource.ResourceStatus

internal class RefreshErrorHandler(
    private val viewModel: BookReaderViewModel,
) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        viewModel._currentChapter.postValue(
            ResourceStatus.Error(
                ErrorMapper.resolve(err).code,
                ErrorMapper.resolve(err).desc
            )
        )
    }
}
