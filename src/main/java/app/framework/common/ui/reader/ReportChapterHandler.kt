/*
 * Assigns each chapter report resource directly to _reportChapter's value, passing its status
 * through unchanged.
 */
package app.framework.common.ui.reader

import app.book.model.ReportChapter
import resource.Resource

internal class ReportChapterHandler(
    private val viewModel: BookReaderViewModel,
) : (Resource<ReportChapter>) -> Unit {
    override fun invoke(it: Resource<ReportChapter>) {
        viewModel._reportChapter.value = it
    }
}
