/*
 * Routes a pull-to-refresh to one of three fragments by kind: 0 for ExclusiveFragment, 1 for
 * TagBookListFragment, and any other value for BatchSubscribeLogFragment. Each branch resets
 * paging state before it requests the first data again.
 */
package app.framework.common.ui.exclusive

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import databinding.FragmentExclusiveBinding

class SwipeRefreshHandler(private val target: BaseBindingFragment<*>, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            0 -> with(target as ExclusiveFragment) {
                val binding = this.binding!! as FragmentExclusiveBinding
                binding.refreshLayout.isRefreshing = true
                loadMoreListener.setHasMoreData(true)
                exclusiveController.refreshData()
                viewModel.apply {
                    // Dropping pending loads before the forced reload keeps an older response from
                    // arriving after the new one.
                    onCleared()
                    requestHomeData(true)
                }
                refreshExtraContent()
            }
            1 -> with(target as TagBookListFragment) {
                loadMoreListener.setHasMoreData(true)
                viewModel.apply {
                    // Resetting offset to 0 makes requestBooks start again from the beginning of
                    // the list.
                    offset = 0
                    requestBooks()
                }
            }
            else -> with(target as BatchSubscribeLogFragment) {
                viewModel.apply {
                    // Pending log requests are cleared first, so requestLogs(0) restarts from zero
                    // without older results arriving late.
                    disposables.clear()
                    requestLogs(0)
                }
            }
        }
    }
}
