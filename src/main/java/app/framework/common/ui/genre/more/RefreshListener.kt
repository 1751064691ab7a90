/*
 * Handles a swipe-to-refresh for one of two fragments chosen by priority. Priority 0 re-enables
 * load-more on the genre fragment's listener and restarts its list from the first page; any other
 * value refreshes the recommend fragment's view model.
 */
package app.framework.common.ui.genre.more

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.recommend.SubRecommendFragment

class RefreshListener(val fragment: BaseBindingFragment<*>, val priority: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (priority) {
            0 -> {
                fragment as GenreMoreFragment
                val list = fragment.loadMoreListener.value as GenreMoreLoadMoreListener
                list.setHasMoreData(true)
                fragment.viewModel.requestGenreList()
            }
            else -> (fragment as SubRecommendFragment).viewModel.value.refresh()
        }
    }
}
