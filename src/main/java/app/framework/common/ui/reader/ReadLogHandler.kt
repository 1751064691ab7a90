/*
 * Signals _lastReadLog through call() for each read log, ignoring the log's contents.
 */
package app.framework.common.ui.reader

import app.book.model.ReadLog

internal class ReadLogHandler(
    private val viewModel: BookReaderViewModel,
) : (ReadLog) -> Unit {
    override fun invoke(log: ReadLog) {
        viewModel._lastReadLog.call()
    }
}
