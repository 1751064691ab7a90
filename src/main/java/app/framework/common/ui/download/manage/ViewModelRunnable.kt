/*
 * Wraps one view-model call as an Rx Action: kind 0 cancels download argument on a
 * DownloadManageViewModel, and any other kind removes bookmark argument on a BookReaderViewModel.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader.BookReaderViewModel
import io.reactivex.functions.Action

class ViewModelRunnable(val model: ViewModel, val argument: Int, val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> (model as DownloadManageViewModel).cancelDownload(argument)
            else -> (model as BookReaderViewModel).removeBookmark(argument)
        }
    }
}
