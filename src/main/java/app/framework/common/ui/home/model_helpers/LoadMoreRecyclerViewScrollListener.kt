/*
 * Triggers paging from scroll events: onScrolled calls onLoadMore once the last visible item is
 * within three of the end, then blocks further calls until the owner resets the flags.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls onLoadMore when a downward scroll nears the end of the list, unless a page is loading or none is left. */
abstract class LoadMoreRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {
    private var isLoadMore = false
    private var hasMoreData = true

    fun setIsLoadMore(loading: Boolean) {
        isLoadMore = loading
    }

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoadMore || !hasMoreData) return
        val last = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> return
        }
        // With 20 items, a last visible index of 17 gives 17 >= 17, so loading starts three items
        // before the end.
        if (last >= layoutManager.itemCount - 3) {
            // Set before onLoadMore so later scrolls don't call it again until
            // setIsLoadMore(false) runs.
            isLoadMore = true
            onLoadMore()
        }
    }
}
