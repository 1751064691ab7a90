package app.framework.common.ui.reader

import group.deny.goodbook.common.config.TimeConfig
import group.deny.goodbook.common.config.startOfToday
import io.reactivex.functions.Action

/**
 * Saves the reading time (in seconds) for a chapter and, when asked, publishes
 * a fresh timestamp to the view model.
 */
class ChapterProgressTask(
    private val viewModel: ReaderViewModel,
    private val seconds: Int,
    private val notifyAfterSave: Boolean
) : Action {
    override fun run() {
        // The seconds count for the day they were read in, which is what the day's report sends
        val today = (TimeConfig.correctTime(System.currentTimeMillis()).startOfToday() / 1000L).toInt()
        viewModel.bookRepository
                .saveReadingTime(today, seconds)

        if (notifyAfterSave) {
            viewModel.timeSubject.onNext(today)
        }
    }

}
