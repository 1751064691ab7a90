/*
 * Opens the tapped book from the empty-state recommendation list in the reader, marked as coming
 * from "download_list", and then logs the click for analytics.
 */
package app.framework.common.ui.download.manage

import android.view.View

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import group.deny.app.analytics.AnalyticsHelper

import app.book.model.BookInfo

class EmptyRecommendClickListener(
    val fragment: ChapterDownloadManageFragment,
    val bookInfo: BookInfo
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        ReaderActivity.openReaderActivity(
            fragment.requireContext(),
            fragment.emptyAdapter.data[i].bookId,
            readerFrom = "download_list"
        )
        // The tapped position fills both position arguments; the bookInfo id and the clicked
        // book's id are sent as strings, with 208 passed unchanged.
        AnalyticsHelper.logBookClick(
            i,
            i,
            bookInfo.id.toString(),
            "download_list",
            fragment.emptyAdapter.data[i].bookId.toString(),
            208
        )
    }
}
