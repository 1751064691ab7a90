/*
 * Reports a failure while loading the previous chapter as an Error status on _prevChapter, using
 * the code and description ErrorMapper resolves.
 */
package app.framework.common.ui.reader

import group.deny.goodbook.common.config.ErrorMapper
import resource.ResourceStatus

internal class PrevChapterErrorHandler(
    private val viewModel: BookReaderViewModel,
) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        viewModel._prevChapter.postValue(
            ResourceStatus.Error(
                ErrorMapper.resolve(
                    err
                ).code, ErrorMapper.resolve(err).desc
            )
        )
    }
}
