package app.framework.common.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import navigation.Navigator
import util.DensityUtils

/** Book clicks (type 1, data the book id) open the reader; a section's "More" (type 3) opens its link; a tap on the failed footer (type 5) loads again; a tag (type 26) opens its books. */
class HomeItemClickListener(private val fragment: HomeFragment) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, data: Any?, position: String?, sensorData: SensorData?) {
        when (type) {
            1 -> {
                ReaderActivity.start(fragment.requireContext(), data as Int, source = position)
                if (sensorData != null) fragment.sensorsAnalyticsViewModel.postBookExposure(sensorData, "home")
            }
            3 -> Navigator().navigate(fragment.requireContext(), data as String, position)
            5 -> fragment.requestMoreRecommends()
            26 -> TagBookListActivity.start(fragment.requireContext(), data as String, null)
        }
    }
}

class HomeLoadMoreListener(private val fragment: HomeFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun onLoadMore() = fragment.requestMoreRecommends()
}

/** Pull to refresh: the page loads again from the server and paging starts over. */
class HomeRefreshListener(private val fragment: HomeFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.homeViewModel.reset()
        fragment.homeViewModel.loadData(true)
    }
}

/** After a model build, asks the home list to check what is visible once it is laid out. */
class ModelBuildListener(private val fragment: HomeFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        fragment.view?.post(fragment.refreshRunnable)
    }
}

/** A little space below every row of the list. */
class MessageItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = DensityUtils.dpToPx(8)
    }
}
