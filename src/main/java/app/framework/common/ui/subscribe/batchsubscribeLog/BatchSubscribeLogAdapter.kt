/*
 * Wraps the base adapter's load-more module in small methods for the caller. They attach the
 * adapter to a list, set the first page, and mark each later page either done or the end.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.text.format.DateUtils
import androidx.recyclerview.widget.RecyclerView
import app.book.model.BatchSubscribeDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

/** The chapters of one batch unlock with what each cost; load-more goes through [loadMoreModule]. */
class BatchSubscribeLogAdapter : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(R.layout.item_subscribe_log), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BatchSubscribeDetail) {
        // costTime is in seconds; multiplying by 1000L makes the product a Long. For example,
        // 3,000,000 × 1000 is past Int's 2,147,483,647. The row then reads as a relative time. The
        // more marker is always hidden in this list.
        holder.setText(R.id.subscribe_log_title, item.chapterTitle)
            .setText(R.id.subscribe_log_cost, context.getString(R.string.subscribe_record_cost, item.coin, item.premium))
            .setText(R.id.subscribe_log_time, DateUtils.getRelativeTimeSpanString(item.costTime * 1000L))
            .setGone(R.id.subscribe_log_more, true)
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    fun disableLoadMoreIfNotFullPage() {
        // When this is off, load-more does not start while the first page does not fill the
        // screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener, recyclerView: RecyclerView) {
        loadMoreModule.setOnLoadMoreListener(listener)
    }

    /**
     * Java callers see this as setNewList. It replaces the whole list with the given rows.
     */
    @JvmName("setNewList")
    fun setNewData(list: List<BatchSubscribeDetail>) = setList(list)

    /**
     * Complete readies the footer for another page; loadMoreEnd marks that no pages remain.
     */
    fun loadMoreComplete() = loadMoreModule.loadMoreComplete()

    fun loadMoreEnd() = loadMoreModule.loadMoreEnd()
}
