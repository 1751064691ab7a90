/*
 * Shows one Discover channel's sections in a three-column grid, fed by ExclusiveViewModel through
 * homeDataSubject. The fragment keeps the last sections it received, so a recreated view shows
 * them at once instead of the loading state. Success replaces the sections. Error shows a full
 * error page only when nothing is on screen, and a toast otherwise. Completed ends the
 * pull-to-refresh spinner. The view model comes from a factory that carries the channel id taken
 * from the arguments.
 */
package app.framework.common.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.widgets.DefaultStateHelper
import com.joynovel.app.R
import databinding.FragmentExclusiveBinding
import entity.HomeSection
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import util.ToastUtils

/** A channel page of Discover (argument channel_id): the channel's sections of books. */
class ExclusiveFragment : BaseBindingFragment<FragmentExclusiveBinding>() {

    /**
     * Read on first use. requireArguments throws when the fragment has no arguments, as when it is
     * built without newInstance.
     */
    private val channelId by lazy { requireArguments().getString(ARG_CHANNEL_ID).orEmpty() }
    /**
     * Created on first use through the factory, so the channel id is read only when the view model
     * is first needed.
     */
    val viewModel: ExclusiveViewModel by lazy {
        ViewModelProvider(this, ExclusiveViewModel.ChannelViewModelFactory(channelId))[ExclusiveViewModel::class.java]
    }
    lateinit var mStateHelper: DefaultStateHelper
    val exclusiveController = ExclusiveController()
    val loadMoreListener = LoadMore()
    /**
     * Outlives the view, so a new view shows the earlier sections without waiting for the subject.
     */
    private var sections: List<HomeSection> = emptyList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExclusiveBinding.bind(inflater.inflate(R.layout.fragment_exclusive, container, false))

    override fun getPageName() = "channel-$channelId"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DetailClickListener(this@ExclusiveFragment, 3))
        }
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.adapter = exclusiveController.adapter
        mBinding.recyclerView.addOnScrollListener(loadMoreListener)
        mBinding.refreshLayout.setOnRefreshListener(SwipeRefreshHandler(this, 0))
        if (sections.isEmpty()) mStateHelper.showLoading() else showSections()
        addDisposables(
            viewModel.homeDataSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (val status = it.status) {
                    is ResourceStatus.Success -> {
                        // A Success without data counts as no sections and leads to the empty
                        // state.
                        sections = it.data.orEmpty()
                        showSections()
                    }
                    is ResourceStatus.Error -> {
                        mBinding.refreshLayout.isRefreshing = false
                        val message = ToastUtils.errorMessage(requireContext(), status.message, status.code)
                        // With nothing shown yet, the mapped message fills the error page. With
                        // sections already on screen, they stay and only a toast appears.
                        if (sections.isEmpty()) {
                            mStateHelper.setErrorMessage(message)
                            mStateHelper.showError()
                        } else ToastUtils.showToast(requireContext(), message)
                    }
                    is ResourceStatus.Completed -> {
                        mBinding.refreshLayout.isRefreshing = false
                        // Completed with no sections shows the empty state, whether or not a
                        // Success arrived before it.
                        if (sections.isEmpty()) mStateHelper.showEmpty()
                    }
                    else -> {}
                }
            }
        )
    }

    private fun showSections() {
        exclusiveController.setData(sections)
        if (sections.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
    }

    /** After a pull to refresh: the list goes back to its top for the fresh sections. */
    fun refreshExtraContent() {
        // binding is null when the fragment has no view, and then nothing scrolls.
        binding?.recyclerView?.scrollToPosition(0)
    }

    /** The channel page holds all its sections at once: reaching the end leaves nothing more to ask for. */
    inner class LoadMore : RecyclerView.OnScrollListener() {
        private var hasMoreData = true

        fun setHasMoreData(hasMore: Boolean) {
            hasMoreData = hasMore
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Turns the flag false once the list cannot scroll further down; only setHasMoreData
            // sets it true again.
            if (hasMoreData && !recyclerView.canScrollVertically(1)) hasMoreData = false
        }
    }

    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"

        @JvmStatic
        fun newInstance(channelId: String) = ExclusiveFragment().apply {
            // The channel id goes into the arguments bundle, so it survives the framework
            // recreating the fragment.
            arguments = Bundle().apply { putString(ARG_CHANNEL_ID, channelId) }
        }
    }
}
