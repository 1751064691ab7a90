package app.framework.common.ui.home.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvenix.app.ui.message.NotificationFragment

/** Pull to refresh: kind 0 reloads a ChannelRecommendFragment; kind 1 is the message list, reloaded from its first page. */
class RefreshListener(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 0) {
            (target as ChannelRecommendFragment).viewModel.value.refresh()
            return
        }
        val viewModel = (target as NotificationFragment).viewModel
        viewModel.disposables.clear()
        viewModel.loadMessageList(false)
    }
}
