package app.framework.common.ui.reader

import io.reactivex.functions.Action

/**
 * Saves the reading time (in seconds) for a chapter and, when asked, publishes
 * a fresh timestamp to the view model.
 */
class ChapterProgressTask(
    private val viewModel: ReaderViewModel,
    private val chapterId: Int,
    private val notifyAfterSave: Boolean
) : Action {
    override fun run() {
        viewModel.bookRepository
                .saveReadingTime((System.currentTimeMillis() / 1000L).toInt(), chapterId)

        if (notifyAfterSave) {
            viewModel.timeSubject.onNext((System.currentTimeMillis() / 1000L).toInt())
        }
    }

}
