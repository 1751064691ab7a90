/*
 * Shows a paged list of batch-unlock records for one book and batch in a pull-to-refresh list. The
 * view model is built from the two ids in the arguments. Refresh, retry and load-more all call
 * loadPage, and every Resource emitted on resultSubject is rendered here. Whether a successful
 * page replaces or extends the list depends on whether the refresh indicator is still on when it
 * arrives.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import util.ToastUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import com.joynovel.app.R
import app.ui.binding.SubscribeRecordBinding
import decoration.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import util.DensityUtils
import utils.StatusBarUtils

/**
 * 一键解锁记录
 */
class BatchSubscribeLogFragment : BaseBindingFragment<SubscribeRecordBinding>() {
    companion object {
        const val PAGE_START = 0 //起始页码
    }

    /**
     * Both ids fall back to 0 when the fragment has no arguments, and getInt also yields 0 for a
     * missing key.
     */
    private val bookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    private val batchId: Int by lazy { arguments?.getInt("batch_id") ?: 0 }

    lateinit var mStateHelper: DefaultStateHelper
    /**
     * The view model is created on first access, which is the subscription in onViewCreated, and
     * constructing it already starts a page-0 request.
     */
    val viewModel: BatchSubscribeLogViewModel by lazy {
        ViewModelProvider(this, BatchSubscribeLogViewModel.BatchSubscribeLogViewModelFactory(bookId, batchId))[BatchSubscribeLogViewModel::class.java]
    }

    /**
     * Renames the generated getter so it does not clash on the JVM with the public getAdapter()
     * below.
     */
    @get:JvmName("adapterLazy")
    private val adapter: BatchSubscribeLogAdapter by lazy { BatchSubscribeLogAdapter() }

    fun getAdapter() = adapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SubscribeRecordBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarMode(requireActivity().window, true)

        mBinding.toolbar.setTitle(getString(R.string.my_unlocked_title))
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        val topPadding = DensityUtils.dpToPx(8f).toInt()
        val bottomPadding = DensityUtils.dpToPx(16f).toInt()
        mBinding.recordListView.addItemDecoration(SpaceItemDecoration(topPadding, bottomPadding))
        mBinding.recordListView.adapter = adapter
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)
        mStateHelper = DefaultStateHelper(mBinding.subPageState)
        mStateHelper.bindLifecycle(viewLifecycleOwner)

        // Retry restarts at page 0 without turning the refresh indicator on, so a successful
        // result goes through the addData branch below.
        mStateHelper.setErrorState(getString(R.string.something_went_wrong)) {
            viewModel.loadPage(PAGE_START)
        }

        mBinding.toolbar.setNavigationOnClickListener(DetailClickListener(this, 24))

        adapter.bindToRecyclerView(mBinding.recordListView)
        adapter.disableLoadMoreIfNotFullPage()
        mBinding.recordRefresh.setOnRefreshListener {
            viewModel.loadPage(PAGE_START)
        }
        // The value passed is the number of rows already in the adapter, not a page count: with 20
        // rows shown the next request is loadPage(20).
        adapter.setOnLoadMoreListener({ viewModel.loadPage(adapter.data.size) }, mBinding.recordListView)
        val costBook = viewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currentState ->
                when (val status = currentState.status) {
                    // The full-page loading state is shown only during a pull-to-refresh, so
                    // load-more keeps the list visible.
                    ResourceStatus.Loading -> {
                        if (mBinding.recordRefresh.isRefreshing) mStateHelper.showLoading()
                    }

                    ResourceStatus.Success -> {
                        val bookList = currentState.data
                        if (bookList != null) {
                            adapter.loadMoreComplete()
                            // An empty page means either the first request found nothing (empty
                            // state) or a later request reached the end (load-more stops).
                            if (bookList.isEmpty()) {
                                if (adapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    adapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                // If the refresh indicator is still on, this is a pull-to-refresh
                                // result and replaces the list; otherwise the page is appended.
                                if (mBinding.recordRefresh.isRefreshing) {
                                    adapter.setNewData(bookList)
                                } else {
                                    adapter.addData(bookList)
                                }
                            }
                        } else {
                            adapter.loadMoreEnd()
                        }

                        // The indicator is cleared only after the branch above, because that
                        // branch reads isRefreshing to choose between replace and append.
                        mBinding.recordRefresh.setRefreshing(false)

                    }

                    is ResourceStatus.Error -> {
                        // A failure marks the pending load-more as failed and swaps the page for
                        // the error view, which carries the mapped message and code.
                        adapter.loadMoreModule.loadMoreFail()
                        mBinding.recordRefresh.setRefreshing(false)
                        status.run {
                            mStateHelper.setErrorMessage(ToastUtils.errorMessage(requireContext(), message, code))
                            mStateHelper.showError()
                        }
                    }

                    else -> {
                    }
                }
            }
        disposables.add(costBook)
    }
}
