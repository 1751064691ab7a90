/*
 * Shows the reading history as a selectable list with an edit mode for deleting entries. Rx
 * subscriptions made in onViewCreated drive the screen. The view model's history stream fills the
 * adapter and switches between the empty and content states. The adapter's selection-count stream
 * updates the select-all checkbox and the delete label. The delete-result stream leaves edit mode.
 * All subscriptions go into the fragment's disposables, which are cleared in onDestroyView, so
 * each new view subscribes afresh.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.g1_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.BookChannelClickListener
import app.framework.common.ui.bookdetail.epoxy_models.EpoxyClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.widgets.DefaultStateHelper
import app.book.model.ReadLogItem
import app.ui.binding.HistoryListBinding
import gf.SpaceItemDecoration
import com.jakewharton.rxbinding3.view.clicks
import group.deny.app.data.worker.WorkScheduler
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class HistoryFragment : BaseBindingFragment<HistoryListBinding>(), ScreenAutoTracker {
    private val mAdapter: HistorySelectAdapter by lazy { HistorySelectAdapter() }
    internal val mViewModel: HistoryViewModel by viewModels { HistoryViewModel.Factory() }
    /**
     * One dialog instance lives as long as the fragment, so its deleteListener is reassigned in
     * onViewCreated each time the view is recreated.
     */
    private val mDeleteDialog: HistoryDeleteDialog = HistoryDeleteDialog()
    /**
     * Assigned in onViewCreated before the history subscription that reads it, so reading it
     * before the view exists throws.
     */
    internal lateinit var mStateHelper: DefaultStateHelper

    fun getAdapter(): HistorySelectAdapter = mAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryListBinding {
        // The container is ignored and the layout is inflated without a parent, so root layout
        // params are not resolved against the container.
        return HistoryListBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
    }

    companion object {
        @JvmStatic
        fun getBinding(instance: HistoryFragment): HistoryListBinding {
            return instance.mBinding
        }
    }

    fun setEditMode(isEdit: Boolean) {
        // The selection controls are shown only in edit mode; the adapter gets the same flag so
        // rows can render their selection state.
        getBinding(this).selectGroup.visibility = if (isEdit) View.VISIBLE else View.GONE
        mAdapter.isEdit = isEdit
        mAdapter.notifySelectedChanged()
    }

    override fun getScreenUrl(): String {
        return "history"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply { put("\$title", "history") }
    }

    override fun onDestroyView() {
        // Cleared before super so subscriptions bound to this view end with it; clear rather than
        // dispose keeps the container usable for the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Dispatch a small nested scroll so the list's scroll state is refreshed
        getBinding(this).historyList.isNestedScrollingEnabled = true
        // Axis 2 is the vertical scroll axis; nesting is enabled only around this dispatch of 24
        // unconsumed pixels upward, then turned off again to match the list setup.
        getBinding(this).historyList.startNestedScroll(2)
        getBinding(this).historyList.dispatchNestedScroll(0, -24, 0, 0, null)
        getBinding(this).historyList.stopNestedScroll()
        getBinding(this).historyList.isNestedScrollingEnabled = false
        getBinding(this).historyList.postOnAnimationDelayed(g1_2(this, 6), 300L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding(this).toolbar.inflateMenu(R.menu.history_manager_menu)
        // Both menu items start hidden: item 0 appears once history has rows, and item 1 is hidden
        // again after a delete.
        getBinding(this).toolbar.menu.getItem(0).isVisible = false
        getBinding(this).toolbar.menu.getItem(1).isVisible = false
        getBinding(this).toolbar.setOnMenuItemClickListener(EpoxyClickListener(this, 2))

        getBinding(this).historyList.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // With no item animator, diffed updates to the list take effect without animation.
            itemAnimator = null
            adapter = mAdapter
            val decorationBuilder = SpaceItemDecoration.Builder()
            // Spacing: 20 on the left and right edges, 14 at the top, bottom and between items.
            decorationBuilder.left = 20
            decorationBuilder.right = 20
            decorationBuilder.top = 14
            decorationBuilder.bottom = 14
            decorationBuilder.horizontal = 14
            decorationBuilder.verticalGap = 14
            addItemDecoration(SpaceItemDecoration(decorationBuilder))
        }

        getBinding(this).historyList.addOnScrollListener(HistoryScrollListener(this))

        val stateHelper = DefaultStateHelper(getBinding(this).historyListState)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        stateHelper.setErrorState(
            getString(R.string.something_went_wrong),
            DialogClickListener2(this, 3)
        )
        mStateHelper = stateHelper

        getBinding(this).toolbar.setNavigationOnClickListener(BookChannelClickListener(this, 7))
        mDeleteDialog.deleteListener = DeleteListener(this)

        addDisposables(
            mAdapter.mLiveCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count ->
                    val isAllSelected = count == mAdapter.data.size
                    getBinding(this).selectAllCheckBox.isChecked =
                        isAllSelected || mAdapter.data.size == 0
                    // A count of 0 shows the plain delete label; a count of 2 fills 2 into the
                    // count format.
                    val deleteStr = if (count == 0) {
                        resources.getString(R.string.delete)
                    } else {
                        String.format(
                            resources.getString(R.string.library_select_delete_count),
                            count
                        )
                    }
                    getBinding(this).historyDeleteCheckBox.text = deleteStr
                }
        )

        addDisposables(
            mViewModel.history.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bookAndLogs ->
                    val logItems = mutableListOf<ReadLogItem>().also { list ->
                        for (bookAndLog in bookAndLogs) {
                            // indexPosition is stored plus one, e.g. 4 becomes 5; a missing cover
                            // gives an empty vertical-cover string, and the fields given 0L, 0 and
                            // empty strings carry no data here.
                            val readLogItem = ReadLogItem(
                                bookAndLog.book.id,
                                bookAndLog.book.name,
                                bookAndLog.extension.readChapterId,
                                bookAndLog.extension.chapterTitle,
                                bookAndLog.extension.indexPosition + 1,
                                bookAndLog.extension.chapterPosition,
                                bookAndLog.extension.readTime,
                                bookAndLog.book.cover?.vert ?: "",
                                bookAndLog.book.sectionId,
                                0L,
                                0,
                                "",
                                "",
                                bookAndLog.book.cover
                            )
                            list.add(readLogItem)
                        }
                    }
                    // Diffing is done only against existing rows, with move detection, on the main
                    // thread; the first load sets the list directly.
                    if (mAdapter.data.isNotEmpty()) {
                        val diffResult = DiffUtil.calculateDiff(HistoryDiffCallback(mAdapter.data, logItems), true)
                        mAdapter.setDiffNewData(diffResult, logItems)
                    } else {
                        mAdapter.setNewData(logItems)
                    }
                    // The state is chosen from the adapter's data after the update, so it reflects
                    // the list actually shown.
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    getBinding(this).toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                }
        )

        addDisposables(
            mViewModel.deleteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // After a delete result, the selection is refreshed, the screen leaves edit
                    // mode, and item 0 stays visible only while rows remain.
                    mAdapter.notifySelectedChanged()
                    getBinding(this).toolbar.menu.getItem(1).isVisible = false
                    getBinding(this).toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                    setEditMode(false)
                }
                .subscribe()
        )

        addDisposables(
            getBinding(this)
                .selectAllGroup
                .clicks()
                .subscribe {
                    // A second tap on a checked box unchecks it and refreshes the selection
                    // through the adapter.
                    if (getBinding(this).selectAllCheckBox.isChecked) {
                        getBinding(this).selectAllCheckBox.isChecked = false
                        mAdapter.notifySelectedChanged()
                    } else {
                        getBinding(this).selectAllCheckBox.isChecked = true
                        // Selecting all adds every book id, plus positions 0 until size (0, 1, 2
                        // for three rows), then pushes the full count so the count subscriber
                        // updates the checkbox and the delete label.
                        mAdapter.selectBookIds.addAll(mAdapter.data.map { it.bookId })
                        (0 until mAdapter.data.size).toCollection(mAdapter.selectPosition)
                        mAdapter.mLiveCount.subject.onNext(mAdapter.data.size)
                        mAdapter.notifyDataSetChanged()
                    }
                }
        )

        addDisposables(
            getBinding(this)
                .historyDelete
                .clicks()
                .subscribe {
                    // The delete confirmation opens only when at least one book id is selected;
                    // otherwise the tap does nothing.
                    if (mAdapter.selectBookIds.isNotEmpty()) {
                        mDeleteDialog.showDialog(parentFragmentManager, getString(R.string.library_delete_history_dialog_hint))
                    }
                }
        )

        // The books read here go to the cloud, and those read elsewhere come from it, every time the view is created.
        WorkScheduler.enqueueBookHistoryPush()
        WorkScheduler.enqueueBookHistoryPull()
    }
}
