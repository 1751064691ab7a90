package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader.BookReaderViewModel
import reactive.TaskAction

class ViewModelRunnable(val model: ViewModel, val argument: Int, val kind: Int) : TaskAction {

    override fun run() {
        // Kind 0 requires a DownloadManageViewModel; any other kind casts to BookReaderViewModel
        // and throws on a mismatch.
        when (kind) {
            0 -> (model as DownloadManageViewModel).cancelDownload(argument)
            else -> (model as BookReaderViewModel).removeBookmark(argument)
        }
    }
}
