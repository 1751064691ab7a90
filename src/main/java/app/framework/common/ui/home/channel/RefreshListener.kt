package app.framework.common.ui.home.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import com.belvenix.app.ui.message.NotificationFragment

/** Pull to refresh: kind 0 reloads a ChannelRecommendFragment, any other kind a NotificationFragment from its first page. */
class RefreshListener(private val fragment: BaseBindingFragment<*>, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> (fragment as ChannelRecommendFragment).viewModel.value.refresh()
            else -> with((fragment as NotificationFragment).getViewModel()) {
                pagingState.reset()
                requestNotifications(true)
            }
        }
    }
}
