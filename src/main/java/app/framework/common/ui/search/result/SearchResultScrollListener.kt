/*
 * Loads the next page when the user scrolls down a linear list and the last visible row is within
 * three of the end. The owner must reset both flags after each page.
 */
package app.framework.common.ui.search.result

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page of results near the end of the list, while there is one. */
class SearchResultScrollListener(
    private val fragment: SearchResultFragment,
    private val manager: RecyclerView.LayoutManager,
) : RecyclerView.OnScrollListener() {
    private var hasMoreData = true
    private var isLoadMore = false

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    fun setIsLoadMore(loading: Boolean) {
        isLoadMore = loading
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layout = manager as? LinearLayoutManager ?: return
        // With 20 rows, row 17 visible triggers (17 >= 20 - 3). Setting isLoadMore first makes
        // later scroll events wait for setIsLoadMore(false). Any other layout manager never loads.
        if (dy > 0 && hasMoreData && !isLoadMore && layout.findLastVisibleItemPosition() >= layout.itemCount - 3) {
            isLoadMore = true
            fragment.viewModel.loadMore()
        }
    }
}
