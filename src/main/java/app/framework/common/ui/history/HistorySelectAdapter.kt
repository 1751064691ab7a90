package app.framework.common.ui.history

import android.widget.CheckBox
import app.book.model.ReadLogItem
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.subjects.BehaviorSubject

/** The history rows; in edit mode a tap selects a row, otherwise it opens the book at the chapter last read. */
class HistorySelectAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.history_item) {
    /** A BehaviorSubject of the number of selected books. */
    class LiveCount {
        val subject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    }

    val selectBookIds = mutableSetOf<Int>()
    val selectPosition = mutableSetOf<Int>()
    val mLiveCount = LiveCount()
    var isEdit = false

    init {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (!isEdit) {
                ReaderActivity.start(context, item.bookId, item.chapterId, "history")
                return@setOnItemClickListener
            }
            if (!selectBookIds.remove(item.bookId)) {
                selectBookIds.add(item.bookId)
                selectPosition.add(position)
            } else {
                selectPosition.remove(position)
            }
            mLiveCount.subject.onNext(selectBookIds.size)
            notifyItemChanged(position)
        }
    }

    /** Clears the selection and redraws the rows for the current mode. */
    fun notifySelectedChanged() {
        selectBookIds.clear()
        selectPosition.clear()
        mLiveCount.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ReadLogItem) {
        holder.setText(R.id.history_item_name, item.bookName)
        holder.setText(R.id.history_item_chapter, item.chapterTitle)
        holder.setGone(R.id.history_item_check, !isEdit)
        holder.getView<CheckBox>(R.id.history_item_check).isChecked = item.bookId in selectBookIds
    }
}
