/*
 * On pull to refresh, marks more data available, resets the adapter's load-more state, then
 * requests the discount list again from page 0.
 */
package app.framework.common.ui.home.discount

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class DiscountRefreshListener(private val fragment: DiscountFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.loadMoreListener.value.setHasMoreData(true)
        fragment.adapter().resetLoadMoreState()
        val discountViewModel = fragment.viewModel.value
        discountViewModel.nextPage = 0
        discountViewModel.requestDiscountList()
    }
}
