/*
 * Handles taps on download list rows. While the select group is visible, a tap toggles that row's
 * book in the adapter's selection and reports the new count; otherwise it opens the reader for the
 * book, but only when its download state is 0.
 */
package app.framework.common.ui.download.manage

import android.view.View

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class DownloadItemClickListener(
    val fragment: ChapterDownloadManageFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (fragment.mBinding.selectGroup.visibility == View.VISIBLE) {
            fragment.adapter.run {
                val bookId = getItem(i)!!.bookId
                // selectedKey holds book ids and selectedPot holds positions; both change together
                // on each tap, so a second tap on the same row undoes the first.
                if (selectedKey.contains(bookId)) {
                    selectedKey.remove(bookId)
                    selectedPot.remove(i)
                } else {
                    selectedKey.add(bookId)
                    selectedPot.add(i)
                }
                // The count is sent after the change, so clearing the last selected row emits 0;
                // notifyItemChanged redraws only the tapped row.
                selectedFlow.subject.onNext(selectedKey.size)
                notifyItemChanged(i)
            }
        } else {
            // Outside select mode, rows in any other download state do nothing when tapped.
            if (fragment.adapter.data[i].downloadState == 0) {
                ReaderActivity.openReaderActivity(
                    fragment.requireContext(),
                    fragment.adapter.data[i].bookId
                )
            }
        }
    }
}
