package app.framework.common.ui.reader

import group.deny.goodbook.common.config.TimeConfig
import pd.Action2

/**
 * Saves the reading time (in seconds) for a chapter and, when asked, publishes
 * a fresh timestamp to the view model.
 */
class ChapterProgressTask(
    private val viewModel: ReaderViewModel,
    private val chapterId: Int,
    private val notifyAfterSave: Boolean
) : Action2 {
    override fun run() {
        viewModel.bookRepository
                .recordReadingTime((TimeConfig.correctTime(System.currentTimeMillis()) / 1000L).toInt(), chapterId)

        if (notifyAfterSave) {
            viewModel.timeSubject.onNext((TimeConfig.correctTime(System.currentTimeMillis()) / 1000L).toInt())
        }
    }

}
