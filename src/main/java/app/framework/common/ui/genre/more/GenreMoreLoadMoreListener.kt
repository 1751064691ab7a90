package app.framework.common.ui.genre.more

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page when the list is scrolled to its last few books, while there is one. */
class GenreMoreLoadMoreListener(private val fragment: GenreMoreFragment) : RecyclerView.OnScrollListener() {
    private var hasMoreData = true
    var isLoading = false

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && hasMoreData && !isLoading && manager.findLastVisibleItemPosition() >= manager.itemCount - 3) {
            isLoading = true
            fragment.viewModel.load()
        }
    }
}
