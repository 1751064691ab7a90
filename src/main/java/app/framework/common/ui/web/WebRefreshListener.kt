/*
 * On pull-to-refresh, resets the fragment's progress bar to zero and shows it, reloads the web
 * view, then clears the refresh spinner at once.
 */
package app.framework.common.ui.web

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class WebRefreshListener(val self: ExternalWebFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        self.binding.webProgress.setProgress(0)
        self.binding.webProgress.visibility = View.VISIBLE
        self.binding.webView.reload()
        self.binding.webRefreshLayout.isRefreshing = false
    }
}
