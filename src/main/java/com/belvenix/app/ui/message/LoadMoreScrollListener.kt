package com.belvenix.app.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks the fragment for the next page near the end of the list, once at a time, while pages remain. */
class LoadMoreScrollListener(
    private val fragment: NotificationFragment,
    private val layoutManager: RecyclerView.LayoutManager
) : RecyclerView.OnScrollListener() {
    var hasMoreData = true
    private var isLoadMore = false

    fun setIsLoadMore(loading: Boolean) { isLoadMore = loading }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && hasMoreData && !isLoadMore && fragment.hasLoaded &&
            manager.findLastVisibleItemPosition() >= manager.itemCount - 3
        ) {
            isLoadMore = true
            fragment.loadMore()
        }
    }
}
