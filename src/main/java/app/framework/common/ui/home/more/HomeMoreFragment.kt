/*
 * Shows a store section's full book list. A HomeMoreViewModel keyed by the section id emits
 * Resource states, show turns each one into the loading, content, empty or error view, and the
 * Epoxy controller builds one BookMoreListItem per book. Clicks open the reader, and impressions
 * go to the analytics view model, but only between onResume and onPause while the visibility
 * tracker is attached. Pull to refresh and the error retry both end in the view model's refresh.
 */
package app.framework.common.ui.home.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.BookRecommend
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterRefreshListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.home.SensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HomeMoreBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.TypedEpoxyController
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils

/** Every book of one store section (argument "id"), under its title (argument "title"). */
class HomeMoreFragment : BaseBindingFragment<HomeMoreBinding>() {
    /**
     * Empty string when the argument is absent; the value keys both the view model and each item's
     * posId.
     */
    private val sectionId by lazy { arguments?.getString("id") ?: "" }

    /**
     * This is a Lazy object, not a delegate, so callers read viewModel.value. The factory passes
     * the section id into the view model.
     */
    val viewModel = lazy { ViewModelProvider(this, HomeMoreViewModel.Factory(sectionId)).get(HomeMoreViewModel::class.java) }
    private val sensorsViewModel by lazy { ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java) }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private lateinit var stateHelper: DefaultStateHelper

    private val controller = object : TypedEpoxyController<BookRecommend>() {
        override fun buildModels(data: BookRecommend) {
            // Both index arguments take the list position, so the third book gets 2 and 2.
            data.list.forEachIndexed { index, book ->
                BookMoreListItem(book, SensorData(book.id.toString(), index, index, posId = sectionId)).apply {
                    listener = { item, _ -> ReaderActivity.start(requireContext(), item.id, source = "store_more") }
                    visibleListener = { visible, sensorData -> sensorsViewModel.bookDisplayEvent(visible, "store_more", sensorData) }
                }.addTo(this)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreBinding =
        HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = arguments?.getString("title") ?: ""
        mBinding.toolbar.setNavigationOnClickListener(DialogClickListener2(this, 4))
        stateHelper = DefaultStateHelper(mBinding.homeMoreState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The error page's retry calls refresh on the same view model.
            setErrorState(getString(R.string.something_went_wrong)) { viewModel.value.refresh() }
        }
        with(mBinding.homeMoreList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        mBinding.homeMoreRefresh.setOnRefreshListener(ActivityCenterRefreshListener(this, 1))
        // The subject replays its latest value, so a recreated view shows the current state at
        // once.
        addDisposable {
            viewModel.value.books.observeOn(AndroidSchedulers.mainThread()).subscribe(::show)
        }
    }

    override fun onResume() {
        super.onResume()
        // Attached only while resumed, so no impressions are reported for a paused screen.
        epoxyVisibilityTracker.attach(mBinding.homeMoreList)
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.homeMoreList)
    }

    /**
     * Success, EmptyState and Error each stop the refresh spinner, and any other status is
     * ignored.
     */
    private fun show(resource: Resource<BookRecommend>) {
        when (val status = resource.status) {
            ResourceStatus.Loading -> stateHelper.showLoading()
            ResourceStatus.Success -> {
                mBinding.homeMoreRefresh.isRefreshing = false
                // A Success without data keeps the models already shown.
                resource.data?.let { controller.setData(it) }
                stateHelper.showContent()
            }
            ResourceStatus.EmptyState -> {
                mBinding.homeMoreRefresh.isRefreshing = false
                stateHelper.showEmpty()
            }
            is ResourceStatus.Error -> {
                mBinding.homeMoreRefresh.isRefreshing = false
                val message = ToastUtils.errorMessage(requireContext(), status.message, status.code)
                // An error over an empty list becomes the full error page. When books are already
                // shown, the error is only a toast and the list stays.
                if (controller.adapter.itemCount == 0) {
                    stateHelper.setErrorMessage(message)
                    stateHelper.showError()
                } else {
                    ToastUtils.showToast(requireContext(), message)
                }
            }
            else -> {}
        }
    }
}
