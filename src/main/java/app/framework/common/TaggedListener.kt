/*
 * A single class implements many listener interfaces, and each callback casts target to the one
 * type it serves. The object passed in must match the interface it is registered for, or the cast
 * throws ClassCastException. Only onItemChildClick reads kind: 1 drives the feedback image grid
 * and any other value drives the reward dialog. onActivityResult turns an ActivityResult back into
 * the fragment's request code, result code and data.
 */
package app.framework.common

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.widgets.RecommendBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.RewardDialogBinding2
import group.deny.app.analytics.AnalyticsHelper
import app.book.model.BookExtension2
import util.ToastUtils
import elritix.io.component.widget.FlowLayout

/**
 * Shared listener; [kind] picks the behaviour where one interface serves several targets.
 */
class TaggedListener(val target: Any, val kind: Int) :
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    com.chad.library.adapter.base.listener.OnItemLongClickListener,
    RecommendBannerView.BannerListener,
    io.reactivex.functions.Function3<Any, Any, Any, BookExtension2>,
    FlowLayout.OnItemClickListener,
    Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<ActivityResult> {
    /**
     * The result is delivered with the code stored by startActivityForResult, and requestCode is
     * reset only afterwards, so the fragment still sees the code and the next result starts from
     * -1.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as BaseBindingFragment<*>
        val START = BaseBindingFragment.INITIAL_CODE
        fragment.onActivityResult(fragment.requestCode, result.resultCode, result.data)
        fragment.requestCode = -1
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                val fragment = target as SubmitFeedBackFragment
                val ad = SubmitFeedBackFragment.INITIAL_CODE
                if (view?.id == R.id.item_feed_back_img_remove) {
                    fragment.imgAdapter.remove(position)
                    // After a removal, the add tile is appended again if fewer than 4 items remain
                    // and it is absent. For example, 4 images with no tile, minus one, leaves 3,
                    // and the tile brings the count back to 4.
                    if (fragment.imgAdapter.itemCount < 4 && !fragment.imgAdapter.data.contains(fragment.imgAdapter.addItem)) {
                        fragment.imgAdapter.addData(fragment.imgAdapter.addItem)
                    }
                    // Called after the adapter has settled, so it sees the final list.
                    fragment.onImagesChanged()
                }
            }

            else -> {
                // Any kind other than 1 is treated as the reward dialog.
                val fragment = target as RewardFragment
                fragment.selectedIndex = position
                fragment.adapter.selectedIndex = position
                fragment.adapter.notifyDataSetChanged()
                // Balance is compared with the tapped item's price. For example, balance 50 and
                // price 80 take the else branch, which shows the get-coins text and a toast. The
                // button stays enabled in both branches.
                if (fragment.coinBalance >= fragment.rewardItems[position].price) {
                    with(fragment.binding as RewardDialogBinding2) {
                        rewardCommit.text = fragment.requireContext().getString(R.string.send_gift_dia)
                        rewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                        rewardCommit.isEnabled = true
                    }
                } else {
                    with(fragment.binding as RewardDialogBinding2) {
                        rewardCommit.text = fragment.requireContext().getString(R.string.get_coins_dia)
                        rewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.insufficient_balance))
                        rewardCommit.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        val fragment = target as GiftWallFragment
        val ad = GiftWallFragment.INITIAL_CODE
        // Passes the number of items already in the adapter, e.g. 20 loaded items give
        // loadRewardList(20).
        fragment.viewModel().loadRewardList(fragment.giftAdapter().data.size)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        detail: Any,
        brs: Any,
        bookNoteDto: Any,
    ): BookExtension2 {
        // Target must be a three-argument function, and its result must be a BookExtension2 or the
        // cast throws.
        val callback = target as (Any, Any, Any) -> Any
        return callback.invoke(detail, brs, bookNoteDto) as BookExtension2
    }

    override fun onItemClick(flowLayout: FlowLayout, view: View, position: Int) {
        val layout = target as FilterLayout
        // Position is unused; selectTag works from the tapped view.
        FilterLayout.selectTag(layout, view)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int): Boolean {
        val fragment = target as WelvaNoFragment
        WelvaNoFragment.onMessageLongClick(fragment, i)
        // Returning true reports the long press as handled.
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as LoginFragment
        val ad = LoginFragment.INITIAL_CODE
        // Only the skip item pops the back stack and logs; every item is still tracked below.
        if (item.itemId == R.id.login_skip) {
            // skip
            fragment.requireActivity().supportFragmentManager.popBackStack()
            AnalyticsHelper.mFbLogger.a(null, "mine_login_skip")
            AnalyticsHelper.mAnalytics.trackLoginSkip()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returns true for every menu item, including ones it does not act on.
        return true
    }
}
