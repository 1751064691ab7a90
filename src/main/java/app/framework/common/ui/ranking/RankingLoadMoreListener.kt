/*
 * When the base listener calls onLoadMore, asks the fragment for the page after the view model's
 * current page, so page 2 follows page 1.
 */
package app.framework.common.ui.ranking

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

/** Loads the ranking's next page. */
class RankingLoadMoreListener(private val fragment: RankingFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun onLoadMore() = fragment.loadRankings(fragment.mViewModel.page + 1)
}
