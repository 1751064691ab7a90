package app.framework.common.ui.activitycenter

import android.view.View
import app.framework.common.ui.search.result.SearchFilterLayout
import elritix.io.component.widget.FlowLayout

/**
 * Callback shared by several components; each interface method casts [target] to the type it serves.
 */
class ActivityCenterMultiListener(val target: Any) :
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    FlowLayout.OnItemClickListener {

    override fun onLoadMore() {
        with(target as ActivityCenterFragment) {
            // Load-more continues from the fragment's nextCursor.
            viewModel.value.fetchActivities(nextCursor)
        }
    }


    override fun onItemClick(flowLayout: FlowLayout, v: View, resId: Int) {
        (target as SearchFilterLayout).onTagClick(v)
    }
}
