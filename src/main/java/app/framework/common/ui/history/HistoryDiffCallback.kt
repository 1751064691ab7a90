/*
 * Tells DiffUtil how two history lists differ. Rows match by bookId, and a matched row counts as
 * unchanged only when its ReadLogItem is equal to the old one, so a row for a newly read chapter
 * is redrawn in place.
 */
package app.framework.common.ui.history

import androidx.recyclerview.widget.DiffUtil
import app.book.model.ReadLogItem

class HistoryDiffCallback(
    private val oldList: List<ReadLogItem>,
    private val newList: List<ReadLogItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].bookId == newList[newItemPosition].bookId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
