/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch, and that branch casts the stored target to the one type it expects and runs that
 * screen's action. One class can therefore serve dialogs, fragments, epoxy items and an activity
 * alike, and each is told apart only by kind. Most branches run their action and then pass the
 * view to SensorsDataAutoTrackHelper.trackViewOnClick. Kinds 10, 21 and 22 instead hand the view
 * to a method on the target and make no tracking call here.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.genre.epoxy_models.GenreItem
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.payment.epoxy_models.PaymentBanner
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.DialogType4

import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import util.ToastUtils
import validation.TextValidator

// Shared click listener; `kind` selects which screen's action runs on `target`.
class DetailClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    /**
     * The casts are unchecked, so target must match the type that its kind's branch expects, or a
     * ClassCastException is thrown at click time. Any kind outside 0 to 26, negatives included,
     * reaches the else branch and is treated as a DialogType4.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // listener is nullable, so with no listener set the click only gets tracked.
                with(target as DetailTopFansItem) { listener?.invoke() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // finishAfterTransition lets any exit transition play before the hosting activity
                // closes. requireActivity throws if the fragment is no longer attached.
                ActivityCompat.finishAfterTransition((target as TopFansFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                (target as NoticeTipsDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                // Retry sequence: show loading, turn load-more back on in case paging had reached
                // its end, then call reset before loadData(true) so the new load starts from
                // cleared view model state.
                val fragment = target as ExclusiveFragment
                fragment.mStateHelper.showLoading()
                fragment.loadMoreListener.setHasMoreData(true)
                val viewModel = fragment.viewModel
                viewModel.reset()
                viewModel.loadData(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                with(target as GenreItem) { listener?.invoke(genre) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                // Same retry sequence as kind 3, applied to HomeFragment.
                val fragment = target as HomeFragment
                fragment.mStateHelper.showLoading()
                fragment.loadMoreListener.setHasMoreData(true)
                val viewModel = fragment.viewModel
                viewModel.reset()
                viewModel.loadData(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                with(target as BookRankingSmallItem) { listener?.invoke(book, recommend, sensorData) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val dialog = target as LibraryBookInfoDialog
                val book = dialog.book
                // A null book skips onDetailClick, but the dialog is dismissed in both cases.
                if (book != null) {
                    dialog.onDetailClick.invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val dialog = target as LibraryMoreDialog
                // listener runs before dismiss, so it executes while the dialog is still showing.
                dialog.listener.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val fragment = target as LoginEmailFragment
                // Trimming keeps leading or trailing spaces from failing the email check and from
                // being submitted.
                val email = fragment.mBinding.loginEmailInput.text.toString().trim()
                // An invalid email only shows a toast. The loading view, the next button and the
                // stored email are left unchanged.
                if (!TextValidator.isEmail(email)) {
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_bind_email_invalid)
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    // Stores the email on the fragment and shows progress. It also makes the next
                    // button unclickable to block repeat taps, then starts submitEmail.
                    fragment.email = email
                    fragment.mBinding.loginLoadingProgress.visibility = View.VISIBLE
                    fragment.mBinding.loginEmailNext.isClickable = false
                    fragment.viewModel.submitEmail(email)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            // Delegates to the item's static onMoreClick with the view; this listener makes no
            // tracking call for this kind.
            10 -> NotificationBookItem.onMoreClick(target as NotificationBookItem, view)
            11 -> {
                with(target as PaymentBanner) { listener?.invoke() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                val fragment = target as BatchSubscribeFragment
                // Order: onSubscribeClick gets the view first, then the loading view is shown and
                // the value 100 is emitted on subscribeEvent.
                fragment.onSubscribeClick(view)
                fragment.mBinding.bulkUnlockLoading.visibility = View.VISIBLE
                fragment.viewModel.subscribeEvent.onNext(100)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                // Reads justifySwitch.isChecked at click time and passes it to onJustifyChanged. A
                // null listener means nothing happens.
                with(target as ReaderSettingView) { listener?.onJustifyChanged(justifySwitch.isChecked) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> {
                with(target as EndBookRecommendTopItem) { listener?.invoke() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            15 -> {
                // Unlike kinds 3 and 5, nothing resets load-more or view model state here; it only
                // shows loading and calls refresh.
                val fragment = target as WelvaNoFragment
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> {
                (target as ReadingPreferenceFragment).viewModel.loadReadingPreferences()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> {
                (target as SearchActivity).updateSearchKey()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> {
                // Acts only when the host activity is a SearchActivity; any other host gets just
                // the tracking call. requireActivity throws if the fragment is detached.
                val activity = (target as SearchResultFragment).requireActivity()
                if (activity is SearchActivity) {
                    activity.updateSearchKey()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> {
                val dialog = target as CommonTwoDialog
                // A null onRightClick still closes the dialog.
                dialog.onRightClick?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> {
                (target as SettingsFragment).inAppUpdateLifecycle.completeUpdate()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Kinds 21 and 22 pass the view to the fragment's own handler and make no tracking
            // call here.
            21 -> (target as BindEmailOrForgotPwdFragment).onVerifyCodeClick(view)
            22 -> (target as ChangeEmailFragment).onVerifyButtonClick(view)
            23 -> {
                (target as ResetPwdFragment).mInputEmailRoot.editEmail.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> {
                (target as BatchSubscribeLogFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            25 -> {
                val fragment = target as SubscribeRecordFragment
                fragment.mStateHelper.showLoading()
                val viewModel = fragment.viewModel
                // Disposing earlier subscriptions before loadRecords(0) stops older loads from
                // continuing alongside the new one.
                viewModel.disposables.clear()
                viewModel.loadRecords(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            26 -> {
                // Always sends Action.REPORT; with a null actionListener the click is only
                // tracked.
                with(target as MenuDialog) { actionListener?.invoke(Action.REPORT) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Fallback for every unmatched kind: the dialog is dismissed first, then
                // dismissListener receives the clicked view.
                with(target as DialogType4) {
                    dismiss()
                    dismissListener?.onClick(view)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
