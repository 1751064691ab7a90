/*
 * Shows the activity centre and fills it page by page from ActivityCenterViewModel. onViewCreated
 * wires the list, the state views and the listeners, subscribes to the view model's activities
 * stream, and only then asks for the first page with a blank cursor. Each Resource that comes back
 * is sorted by the cursor its page was asked with: a blank one means a first page, which replaces
 * the list, and any other page is appended. nextCursor and the adapter's data are the state that
 * the stream handler and later requests share.
 */
package app.framework.common.ui.activitycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.ActivityItem
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ActCenterBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import util.ToastUtils

/** The activity centre: the running and past activities, a page per cursor; an activity opens its link. */
class ActivityCenterFragment : BaseBindingFragment<ActCenterBinding>() {

    /**
     * A Lazy read through .value, so the view model lookup waits until onViewCreated first reads
     * it; the factory supplies the repository.
     */
    val viewModel = lazy { ViewModelProvider(this, ActivityCenterViewModel.Factory())[ActivityCenterViewModel::class.java] }
    /**
     * Built in onViewCreated; reading it earlier throws, as for any lateinit field.
     */
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * One adapter for the fragment's life, attached to each new list view; implementing
     * LoadMoreModule gives it the loadMoreModule used for paging.
     */
    val mAdapter = ActivityAdapter()
    /** The cursor of the next page; blank before the first page arrives. */
    var nextCursor = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActCenterBinding.bind(inflater.inflate(R.layout.act_center_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(SwitchOnClickListener(this, 0))
        mStateHelper = DefaultStateHelper(mBinding.actcenterStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ActivityCenterClickListener(this@ActivityCenterFragment, 0))
        }
        mBinding.actcenterList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.actcenterList.addItemDecoration(ActivityCenterSpacingDecoration())
        mBinding.actcenterList.adapter = mAdapter
        mAdapter.setOnItemClickListener(ActivityCenterItemClickListener(this))
        mAdapter.loadMoreModule.setOnLoadMoreListener(ActivityCenterMultiListener(this))
        mBinding.actcenterRefresh.setOnRefreshListener(ActivityCenterRefreshListener(this, 0))
        // The subscription has to come before the fetch below: activities is a PublishSubject, so
        // a result emitted with no subscriber is lost.
        addDisposables(
            viewModel.value.activities.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Every result ends a pull-to-refresh spinner, whether it is a first page, a later
                // page or an error.
                mBinding.actcenterRefresh.isRefreshing = false
                // The view model attaches a Page to errors too, so the cursor below is known on
                // failure.
                val page = it.data ?: return@subscribe
                // The error Page repeats the cursor it was asked with, so a failed first page is
                // still told apart from a failed later one.
                val first = page.cursor.isEmpty()
                when (val status = it.status) {
                    is ResourceStatus.Error -> when {
                        // A later page failed: the load-more footer shows the failure and the rows
                        // already loaded stay.
                        !first -> mAdapter.loadMoreModule.loadMoreFail()
                        // A first page failed with nothing on screen, so the full error view shows
                        // the server's message; with rows already shown, as after a failed
                        // refresh, only a toast appears and the rows stay.
                        mAdapter.data.isEmpty() -> {
                            mStateHelper.setErrorMessage(status.message)
                            mStateHelper.showError()
                        }
                        else -> ToastUtils.showToast(requireContext(), status.message)
                    }
                    else -> {
                        // An Empty status also lands here: an empty first page clears the list,
                        // and showEmpty follows below.
                        if (first) mAdapter.setList(page.items) else mAdapter.addData(page.items)
                        // Not reached on error, so a failed page keeps the old cursor for a retry.
                        nextCursor = page.nextCursor
                        if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                        // Paging stops when a page brings no items or no next cursor. For example,
                        // 10 items with nextCursor "" end the list, while 10 items with a cursor
                        // let the next page load.
                        if (page.items.isEmpty() || nextCursor.isEmpty()) mAdapter.loadMoreModule.loadMoreEnd()
                        else mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        )
        // The loading view stays up until the first result decides between empty, error and
        // content.
        mStateHelper.showLoading()
        viewModel.value.fetchActivities("")
    }

    /** Back from the login the item click asked for: the list is loaded again for the signed-in user. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A blank cursor reloads from the first page, so setList replaces the old rows.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) viewModel.value.fetchActivities("")
    }

    class ActivityAdapter : BaseQuickAdapter<ActivityItem, BaseViewHolder>(R.layout.item_activity_center), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ActivityItem) {
            GlideLoader.with(context).load(item.image).into(holder.getView<ImageView>(R.id.actcenter_item_image))
            // endTime is in seconds, so it is scaled to milliseconds for DateFormat; 0 or less
            // shows no time line.
            val end = if (item.endTime > 0L) DateFormat.format("yyyy-MM-dd HH:mm", item.endTime * 1000L).toString() else ""
            // The over badge shows only for status 2, which the view model gives to activities
            // whose end time has passed.
            holder.setText(R.id.actcenter_item_title, item.title)
                .setText(R.id.actcenter_item_time, if (end.isEmpty()) "" else context.getString(R.string.actcenter_ongoing_time, end))
                .setGone(R.id.actcenter_item_over, item.status != 2)
        }
    }
}
