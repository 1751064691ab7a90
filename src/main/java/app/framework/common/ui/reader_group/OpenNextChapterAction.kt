/*
 * Opens the view model's recommended book in a new reader. The click is logged first, with the
 * current book id and the recommended book id.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsHelper

class OpenNextChapterAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when there is no recommendation, when its id is null, or when its id is
        // empty.
        fragment.readerViewModel.getRecommendBook()?.bookId?.let {
            if (it.isNotEmpty()) {
                AnalyticsHelper.logRecommendBookClick(fragment.bookId.toString(), it)
                ReaderActivity.start(
                    fragment.requireContext(),
                    it.toInt()
                )
            }
        }
    }
}
