/*
 * Shows one channel's recommended sections in a three-column grid driven by ExclusiveController,
 * with a state view for loading, empty and error. The view model is created lazily from the
 * channel_id argument. Each emission of its sections subject stops the refresh spinner, sets the
 * toolbar title and switches the state view. Pull to refresh and the error state's retry both end
 * in the view model's refresh.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.exclusive.ExclusiveController
import app.framework.common.widgets.DefaultStateHelper
import com.joynovel.app.R
import databinding.SubRecommendBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/** A channel's recommended sections (argument channel_id) under a toolbar; pull to refresh. */
class ChannelRecommendFragment : BaseBindingFragment<SubRecommendBinding>() {

    /**
     * Lazy, so the arguments are read on first use. A missing id becomes an empty string.
     */
    val viewModel = lazy {
        ViewModelProvider(this, ChannelRecommendViewModel.Factory(arguments?.getString(ARG_CHANNEL_ID).orEmpty()))[ChannelRecommendViewModel::class.java]
    }
    lateinit var mStateHelper: DefaultStateHelper
    private val controller = ExclusiveController()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SubRecommendBinding.bind(inflater.inflate(R.layout.sub_recommend_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 8))
        mStateHelper = DefaultStateHelper(mBinding.stateView).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry shows loading first, so the error does not stay on screen while the request
            // runs.
            setErrorState(getString(R.string.something_went_wrong)) {
                showLoading()
                viewModel.value.refresh()
            }
        }
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.adapter = controller.adapter
        mBinding.refreshLayout.setOnRefreshListener(RefreshListener(this, 0))
        mStateHelper.showLoading()
        addDisposables(
            viewModel.value.sections.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                mBinding.refreshLayout.isRefreshing = false
                // The view model assigns title before it emits, so the title read here matches
                // this result.
                mBinding.toolbar.title = viewModel.value.title
                when (val status = it.status) {
                    is ResourceStatus.Success -> {
                        controller.setData(it.data.orEmpty())
                        mStateHelper.showContent()
                    }
                    is ResourceStatus.Empty -> mStateHelper.showEmpty()
                    is ResourceStatus.Error -> if (!mStateHelper.isContentShown()) {
                        mStateHelper.setErrorMessage(status.message)
                        mStateHelper.showError()
                    }
                    else -> {}
                }
            }
        )
    }

    companion object {
        const val ARG_CHANNEL_ID = "channel_id"
    }
}
