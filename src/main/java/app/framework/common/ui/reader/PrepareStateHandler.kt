/*
 * Posts Loading for the current chapter whenever a chapter state arrives, whatever that state
 * contains.
 */
package app.framework.common.ui.reader

import chapter.ChapterState
import resource.ResourceStatus

internal class PrepareStateHandler(
    private val viewModel: BookReaderViewModel,
) : (ChapterState) -> Unit {
    override fun invoke(it: ChapterState) {
        viewModel._currentChapter.postValue(ResourceStatus.Loading)
    }
}
