/*
 * Lists the user's unlocked chapters for one book in pages, with pull to refresh, load-more and a
 * page state (loading, empty, error, content). Each page result arrives on recordsSubject as an
 * offset paired with a result. Offset 0 replaces the list and decides the full-page error; any
 * other offset appends rows or fails only the footer. Refresh resets the pager and asks for offset
 * 0 again, and later pages come through the load-more listener.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.CostBookDetail
import app.framework.common.BaseBindingFragment
import app.framework.common.MultiActionListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.discover.SwitchClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SubscribeRecordBinding
import app.ui.delegates.DelegatingListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import util.ToastUtils

/** The chapters of one book (argument book_id) the user unlocked; a batch row opens that batch. */
class ChapterSubscribeFragment : BaseBindingFragment<SubscribeRecordBinding>() {
    companion object {
        fun newInstance(bookId: Int) = ChapterSubscribeFragment().apply { arguments = bundleOf("book_id" to bookId) }
    }

    /**
     * 0 when the fragment has no arguments, as when it was not built through newInstance.
     */
    val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    /**
     * Lazy, so the view model is made on first use, after the arguments are set, with the book id
     * from them.
     */
    val viewModel = lazy { ViewModelProvider(this, ChapterSubscribeViewModel.Factory(bookId))[ChapterSubscribeViewModel::class.java] }
    val mViewModel get() = viewModel.value
    val mAdapter = DetailAdapter()
    lateinit var stateHelper: DefaultStateHelper

    fun subscribeToData(): BaseQuickAdapter<CostBookDetail, BaseViewHolder> = mAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SubscribeRecordBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.my_unlocked_title)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(DialogClickListener(this, 20))
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.adapter = mAdapter
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)
        mBinding.recordRefresh.setOnRefreshListener {
            // Resetting the pager before loadPage(0) starts paging again from the first page.
            mViewModel.pager.reset()
            mViewModel.loadPage(0)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener(DelegatingListener(this))
        // Only clicks on a row's subscribe_log_item view reach the child-click listener.
        mAdapter.addChildClickViewIds(R.id.subscribe_log_item)
        mAdapter.setOnItemChildClickListener(MultiActionListener(this, 0))
        stateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), SwitchClickListener(this@ChapterSubscribeFragment, 20))
        }
        // Subscribed before the first loadPage(0), so this observer sees that page's result. Every
        // result stops the refresh spinner, load-more results included.
        disposables.add(mViewModel.recordsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { (offset, result) ->
            mBinding.recordRefresh.isRefreshing = false
            // For example, a failed first load shows the error page with the mapped message. A
            // failed third page keeps the rows and marks only the footer as failed.
            when (val status = result.status) {
                is ResourceStatus.Error -> if (offset == 0) {
                    stateHelper.setErrorMessage(ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    stateHelper.showError()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                else -> {
                    // Any status other than Error is handled as data, and null data counts as no
                    // rows.
                    val rows = result.data.orEmpty()
                    if (offset == 0) mAdapter.setList(rows) else mAdapter.addData(rows)
                    // Emptiness is judged on the whole list, not the page, so an empty later page
                    // keeps the content showing.
                    if (mAdapter.data.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
                    // An empty page ends load-more. A first page of 0 rows shows the empty state
                    // and the end footer.
                    if (rows.isEmpty()) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        // Loading shows until the first result changes the state.
        stateHelper.showLoading()
        mViewModel.loadPage(0)
    }

    /**
     * Like the batch log rows, but the more marker shows only for rows that belong to a batch
     * (batch above 0).
     */
    class DetailAdapter : BaseQuickAdapter<CostBookDetail, BaseViewHolder>(R.layout.item_subscribe_log), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CostBookDetail) {
            holder.setText(R.id.subscribe_log_title, item.chapterTitle)
                .setText(R.id.subscribe_log_cost, context.getString(R.string.subscribe_record_cost, item.coin, item.premium))
                .setText(R.id.subscribe_log_time, DateUtils.getRelativeTimeSpanString(item.costTime * 1000L))
                .setGone(R.id.subscribe_log_more, item.batch <= 0)
        }
    }
}
