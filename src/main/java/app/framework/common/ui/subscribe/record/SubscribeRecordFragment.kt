/*
 * Lists the books the user spent coins on, loading them a page at a time from
 * SubscribeRecordViewModel. Each load asks for an offset, and the view model echoes that offset
 * back on its subject with either the rows or the error. showPage uses the offset to choose
 * between replacing the list (offset 0, the first load or a pull to refresh) and appending a page.
 * A DefaultStateHelper switches the page between loading, content, empty and error, while the
 * adapter's load-more module tracks the end of the list.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.SubscribeRecord
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.main.MultiCaseConsumer
import app.framework.common.ui.wallet.WalletActionHandler
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SubscribeRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils

/** My unlocked books: the books the user spent coins on; a row opens its chapter records. */
class SubscribeRecordFragment : BaseBindingFragment<SubscribeRecordBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mStateHelper: DefaultStateHelper
    /**
     * The factory scopes the view model to this fragment, so the same instance comes back after a
     * configuration change.
     */
    val recordViewModel by lazy { ViewModelProvider(this, SubscribeRecordViewModel.Factory())[SubscribeRecordViewModel::class.java] }
    /**
     * viewModel and recordAdapter are only other names for recordViewModel and mAdapter.
     */
    val viewModel get() = recordViewModel
    val mAdapter = RecordAdapter()
    val recordAdapter get() = mAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SubscribeRecordBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.my_unlocked_title)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 19))
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.adapter = mAdapter
        // A pull to refresh can start only when the list is scrolled to its top.
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)
        // A refresh asks for offset 0, which showPage treats as a fresh list, so it replaces the
        // rows.
        mBinding.recordRefresh.setOnRefreshListener { recordViewModel.loadRecords(0) }
        mAdapter.loadMoreModule.setOnLoadMoreListener(UiCallbackHandler(this, DEFAULT_VALUE))
        // Only taps on the row view with this id reach the child click listener set below.
        mAdapter.addChildClickViewIds(R.id.subscribe_record_item)
        mAdapter.setOnItemChildClickListener(WalletActionHandler(this, 4))
        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DetailClickListener(this@SubscribeRecordFragment, 25))
        }
        // observeOn moves each result to the main thread, because showPage touches views.
        disposables.add(
            recordViewModel.recordsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(MultiCaseConsumer(25) { showPage(it as Pair<Int, Resource<List<SubscribeRecord>>>) })
        )
        // The loading view shows until the first page arrives; showPage then switches to content,
        // empty or error.
        mStateHelper.showLoading()
        recordViewModel.loadRecords(0)
    }

    private fun showPage(page: Pair<Int, Resource<List<SubscribeRecord>>>) {
        // Any result, success or error, ends the pull-to-refresh spinner.
        mBinding.recordRefresh.isRefreshing = false
        val (offset, result) = page
        when (val status = result.status) {
            is ResourceStatus.Error -> if (offset == 0) {
                mStateHelper.setErrorMessage(ToastUtils.errorMessage(requireContext(), status.message, status.code))
                mStateHelper.showError()
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
            else -> {
                // A missing data list counts as no rows.
                val rows = result.data.orEmpty()
                // Offset 0 replaces the list, so a refresh drops the old rows; any other offset
                // appends the page.
                if (offset == 0) mAdapter.setList(rows) else mAdapter.addData(rows)
                // Emptiness is judged on all rows the adapter holds, not on this page: an empty
                // third page after 40 rows still shows content.
                if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                // An empty page marks the end, so load more stops asking; a page with any rows
                // keeps it open.
                if (rows.isEmpty()) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * Binds one SubscribeRecord per row from item_subscribe_record; LoadMoreModule provides the
     * loadMoreModule used for paging.
     */
    class RecordAdapter : BaseQuickAdapter<SubscribeRecord, BaseViewHolder>(R.layout.item_subscribe_record), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: SubscribeRecord) {
            GlideLoader.with(context).load(item.cover?.vert).into(holder.getView<ImageView>(R.id.subscribe_record_cover))
            // costTime is multiplied by 1000, so it is read as seconds: 1,700 becomes 1,700,000 ms
            // for the relative time text.
            holder.setText(R.id.subscribe_record_name, item.bookName)
                .setText(R.id.subscribe_record_cost, context.getString(R.string.subscribe_record_cost, item.coin, item.premium))
                .setText(R.id.subscribe_record_time, DateUtils.getRelativeTimeSpanString(item.costTime * 1000L))
        }
    }
}
