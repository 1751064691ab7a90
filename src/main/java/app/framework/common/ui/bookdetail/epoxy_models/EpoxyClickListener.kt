/*
 * Routes many UI callbacks through one class: each callback casts `target` to the screen type it
 * expects, and `kind` picks the branch where one interface serves several screens. Item clicks
 * with kind 0 go to DetailTopViewPagerItem, kind 4 opens a mine menu deep link, and any other kind
 * opens a search-hint book in the reader after recording exposure and analytics. Menu clicks with
 * kind 3 handle the email login skip, kind 2 toggles history edit mode, and any other kind starts
 * a payment restore. The creator must pair each target with its matching kind, or the cast throws
 * ClassCastException.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import group.deny.app.util.KeyboardUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.bookdetail.ContentExposureStore
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel
import app.bookstore.model.SearchBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsHelper
import model.ExposureContent
import model.ExposureContentItem
import model.MineMenuItem
import router.AppRouter
import elritix.io.component.widget.FlowLayout
import kotlin.Pair

/**
 * `target` is the screen or value this listener acts on, and `kind` selects the branch in
 * onItemClick and onMenuItemClick; the other callbacks ignore `kind`.
 */
class EpoxyClickListener(val target: Any?, val kind: Int) :
    com.chad.library.adapter.base.listener.OnItemClickListener,
    Toolbar.OnMenuItemClickListener,
    FlowLayout.OnChildClickListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        // Only when the feature check reports enabled is `target`, which must then be a String,
        // passed to ErrorReportHandler.save.
        if (enabled) ErrorReportHandler.save(target as String)
    }

    /**
     * Hands the tapped child view to the SearchFilterLayout target; the position `i` is not used.
     */
    override fun onChildClick(
        flowLayout: FlowLayout?,
        view: View?,
        i: Int
    ) {
        (target as SearchFilterLayout).onTagClick(view!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun f(p1: Any?, p2: Any?, p3: Any?): Pair<*, *> {
        return (target as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3) as Pair<*, *>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Kind 0 forwards the clicked position to the static handler together with the pager item.
        if (kind == 0) {
            DetailTopViewPagerItem.onItemClick(target as DetailTopViewPagerItem, i)

        } else if (kind == 4) {
            target as MineFragment
            // Non-MineMenuItem rows are ignored, so only menu entries navigate.
            val item = adapter!!.data.get(i)
            if (item is MineMenuItem) {
                AppRouter().navigate(target.requireContext(), item.deepLink, "mine")
            }
        } else {
            target as SearchHintFragment
            // Reads the book from the fragment's own mAdapter, not from the adapter parameter, so
            // both must hold the same list.
            val item = target.mAdapter.data.get(i)
            val book = item as SearchBook
            val targetId = book.id.toString()
            target.mAdapter.data.let {
                // Stores an exposure record under the fragment's recommendId, with the clicked
                // book as target and every listed book as an item; a missing vertical cover
                // becomes an empty image string.
                ContentExposureStore.register(
                    target.recommendId,
                    ExposureContent(
                        target_id = targetId,
                        content_items = (it as List<SearchBook>).map { searchBook ->
                            ExposureContentItem(
                                image = searchBook.cover?.vert ?: "",
                                material_id = searchBook.id
                            )
                        }
                    )
                )
            }
            val context = target.requireContext()
            val bookId = book.id
            ReaderActivity.launch(context, bookId, source = "search_explore")
            // The clicked position is passed as both position arguments.
            AnalyticsHelper.logBookClick(
                i,
                i,
                target.recommendId,
                "search_explore",
                book.id.toString()
            )
        }
    }

    override fun onLoadMore() {
        target as BatchSubscribeLogFragment
        // The loaded item count is the next page offset, so with 20 rows already shown this calls
        // loadPage(20).
        val size = target.getAdapter().data.size
        val value = target.viewModel
        (value as BatchSubscribeLogViewModel).loadPage(size)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (kind == 3) {
            target as LoginEmailVerifyCodeFragment
            // Only the skip item hides the keyboard, leaves the screen and fires onFinishCallback,
            // but every item in this branch still returns true.
            if (item!!.itemId == R.id.login_skip) {
                val binding = target.binding!!
                val inputView = binding.emailCodeField
                KeyboardUtils.setSoftInputVisible(inputView, false)
                val requireActivity = target.requireActivity()
                val childFragmentManager = requireActivity.supportFragmentManager
                // Pops the activity's fragment back stack, not the fragment's child stack.
                childFragmentManager.popBackStack()
                target.onFinishCallback?.invoke()
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return true
        } else if (kind == 2) {
            target as HistoryFragment
            // With no history rows the edit toggle is skipped and the click is reported as
            // unhandled.
            if (target.getAdapter().data.size == 0) {
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return false
            } else {
                if (item!!.itemId == R.id.history_manager_edit) {
                    val binding = target.binding!!
                    // Menu index 0 is taken to be the edit item and index 1 the cancel item, and
                    // the two are shown one at a time.
                    binding.toolbar.menu.getItem(0).isVisible = false
                    val binding2 = target.binding!!
                    binding2.toolbar.menu.getItem(1).isVisible = true
                    target.setEditMode(true)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                } else if (item.itemId == R.id.history_manager_cancel) {
                    val binding = target.binding!!
                    binding.toolbar.menu.getItem(1).isVisible = false
                    val binding2 = target.binding!!
                    binding2.toolbar.menu.getItem(0).isVisible = true
                    target.setEditMode(false)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return false
                } else {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return false
                }
            }
        } else {
            target as PaymentFragment
            if (item!!.itemId == R.id.gp_menu_restore) {
                // isRestoring is set before the restore call so the fragment can tell a restore
                // apart from a purchase when results arrive.
                target.isRestoring = true
                target.viewModel.restorePurchases()
            }
            // Every branch reports the click to the tracking helper before it returns.
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return true
        }
    }
}
