/*
 * Runs a swipe-to-refresh by reloading the view model of the fragment that type selects.
 */
package app.framework.common.ui.activitycenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment

class ActivityCenterRefreshListener(val fragment: BaseBindingFragment<*>, val type: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Type 0 refetches activities from the empty cursor, 1 refreshes HomeMoreFragment, and any
        // other value refreshes SameAuthorFragment; a fragment of the wrong class throws
        // ClassCastException.
        when (type) {
            0 -> (fragment as ActivityCenterFragment).viewModel.value.fetchActivities("")
            1 -> (fragment as HomeMoreFragment).viewModel.value.refresh()
            else -> (fragment as SameAuthorFragment).viewModel.value.refresh()
        }

    }
}
