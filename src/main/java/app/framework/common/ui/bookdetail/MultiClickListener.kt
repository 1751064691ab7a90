/*
 * Routes clicks from many screens, dialogs, list items and layouts through one listener, choosing
 * the action by the index given at construction and casting target to the type that branch
 * expects. Indices 0 to 28 each map to one fixed type, and any other value, negative ones
 * included, falls to the web view reload branch. Every branch except index 2 ends by reporting the
 * click to the analytics auto-tracker; index 2 hands the view to DiscoverFragment.handleClick
 * instead. A target of the wrong type for its index fails with a ClassCastException only at click
 * time.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookGridItem
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.message.NotificationTopItem
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ImageUCopActivity
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.rewards.epoxy.MissionPointStoreItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.ExternalWebFragment

import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.AnalyticsHelper
import group.deny.snsauth.AuthType

import links.LinkConstants

/**
 * Both fields are fixed at construction, so one instance always performs the same action on the
 * same object.
 */
class MultiClickListener(
    @JvmField val target: Any,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val dialog = target as BookInfringementReportDialog
                // The report dialog is shown through the infringement dialog's parent fragment
                // manager, so it stays alive after the infringement dialog is dismissed just
                // below.
                val reportDialog = BookReportDialog()
                val bundle = Bundle()
                bundle.putBoolean("is_report_chapter", false)
                reportDialog.arguments = bundle
                reportDialog.callback = { dialog.dismiss() }
                reportDialog.show(dialog.parentFragmentManager, null)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val fragment = target as TopFansFragment
                // Unlike indices 3 and 6, this refresh shows no loading state first.
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> DiscoverFragment.handleClick(target as DiscoverFragment, v)
            3 -> {
                val fragment = target as ChapterDownloadManageFragment
                // The loading view is shown before the reload starts, so progress is visible while
                // the view model refreshes.
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val fragment = target as FeedBackDetailFragment
                fragment.mStateHelper.showLoading()
                fragment.viewModel.requestFeedListList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val fragment = target as UserFeedBackFragment
                val context = fragment.requireContext()
                // Request code 100 must match the code the fragment checks when the submit screen
                // returns its result.
                fragment.startActivityForResult(
                    Intent(
                        context
                        ,
                        SubmitFeedBackActivity::class.java
                    ),
                    100
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val fragment = target as GenreFragment
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                // ActivityCompat.finishAfterTransition plays the exit transition where the
                // platform supports it and otherwise just finishes the activity; indices 15, 16
                // and 17 use it the same way.
                ActivityCompat.finishAfterTransition((target as DiscountFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                val item = target as BookGridItem
                // The listener is nullable; when it is null, the click only gets tracked.
                item.listener?.invoke(item.book, item.recommend, item.recommend.position, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                val fragment = target as LibraryFragment
                // Switch the shelf into edit mode when it has books and is not already editing
                if (fragment.adapter.data.size != 0 && fragment.isNormalMode) {
                    fragment.isNormalMode = false
                    fragment.viewModel.editModeSubject.onNext(true)
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                    fragment.setEditMode(true)
                    // The folder panel is collapsed only when it is visible and its list is not
                    // focusable.
                    if (fragment.mBinding.bgFolderView.visibility == View.VISIBLE) {
                        if (!fragment.mBinding.folderList.isFocusable) {
                            fragment.toggleFolderView(false, false, false)
                        }
                    }
                    // Both analytics events fire only when edit mode is actually entered.
                    AnalyticsHelper.mFbLogger.a(null, "lib_edit_click")
                    AnalyticsHelper.mAnalytics.trackLibraryEdit()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                val dialog = target as LibraryBookInfoDialog
                val book = dialog.book
                // The listener runs only for a non-null book, but the dialog is dismissed either
                // way.
                if (book != null) {
                    dialog.listener.invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val dialog = target as LibraryMoreDialog
                dialog.listener.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                (target as LoginEmailVerifyCodeFragment).requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                val item = target as NotificationActiveItem
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                (target as NotificationTopItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                ActivityCompat.finishAfterTransition((target as PremiumListFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                ActivityCompat.finishAfterTransition(target as ImageUCopActivity)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                ActivityCompat.finishAfterTransition((target as RankingFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                (target as CommentsListDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                val dialog = target as RateDialog
                // The score view is reset before the dialog closes, clearing any score the user
                // had picked.
                dialog.mBinding.scoreView.reset()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                val fragment = target as EndFragment
                fragment.viewModel.refresh()
                // This branch starts the refresh before showing the loading view, which is the
                // reverse of the order in indices 3, 6 and 27.
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                (target as RewardsFragment).requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                (target as MissionPointStoreItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                val layout = target as SearchFilterLayout
                // The layout hides itself before the pending selections are committed.
                layout.visibility = View.GONE
                // Apply the pending selections and report whether anything changed
                val changed = !(layout.appliedTag == layout.pendingTag &&
                    layout.appliedStatus == layout.pendingStatus &&
                    layout.appliedSort == layout.pendingSort)
                layout.appliedTag = layout.pendingTag
                layout.appliedStatus = layout.pendingStatus
                layout.appliedSort = layout.pendingSort
                // The pending values are cleared only after copying, so the next selection starts
                // empty while the applied values are kept.
                layout.pendingTag = null
                layout.pendingStatus = null
                layout.pendingSort = null
                // The listener gets the values just applied, not the cleared pending ones.
                layout.onSubmitListener?.invoke(changed, layout.appliedTag, layout.appliedStatus, layout.appliedSort)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                val fragment = target as SettingsFragment
                val context = fragment.requireContext()
                // The privacy policy link opens in the in-app web activity using the fragment's
                // context.
                ExternalWebActivity.start(context, LinkConstants.PRIVACY_POLICY)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> {
                val fragment = target as AccountSettingFragment
                // The click has flipped the switch already: unchecked now means it was linked.
                if (!fragment.mBinding.facebookSwitch.isChecked) {
                    fragment.unlinkValidation("facebook")
                } else {
                    // The loading dialog's message is set and the dialog shown before
                    // authorization starts, so it covers the linking request.
                    fragment.mLoadingDialog.message = fragment.getString(R.string.account_linking)
                    fragment.mLoadingDialog.show()
                    fragment.authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> {
                (target as ShareDialogFragment).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            27 -> {
                val fragment = target as BatchSubscribeLogFragment
                fragment.mStateHelper.showLoading()
                val viewModel = fragment.viewModel
                // The load state is reset before the request with argument 0, so the log list
                // reloads from a fresh state.
                viewModel.loadState.reset()
                viewModel.requestLogs(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            28 -> {
                (target as WalletFragment).requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (target as ExternalWebFragment).mBinding.webView.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
