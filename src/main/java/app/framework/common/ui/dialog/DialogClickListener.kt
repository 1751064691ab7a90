/*
 * Routes a single View.OnClickListener implementation to many screens. The constructor pairs a
 * target object with an integer clickType, and onClick switches on that integer, casts target to
 * the class that branch expects, and runs that class's click action. Most branches then report the
 * click through SensorsDataAutoTrackHelper after the action returns, while branches 6 and 19 and
 * the fallback branch don't. The pairing is a precondition: if a target's class doesn't match its
 * clickType, the cast throws ClassCastException at click time.
 */
package app.framework.common.ui.dialog

import android.view.View
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.home.epoxy_models.BookListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.ViewAllDialog
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import com.belvenix.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import links.LinkConstants
import group.deny.highlight.HighlightImpl

// Shared click listener; clickType selects which action runs on target.
class DialogClickListener(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    /**
     * The cast happens on every click rather than at construction, so a wrong pairing only shows
     * up when the view is tapped.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // onConfirm runs first, and A(false, false) is called after it returns.
                with(target as NormalDialog) {
                    onConfirm()
                    A(false, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                with(target as ChapterDownloadFragment) {
                    // Loading is shown before any data work, and reset precedes refresh, so the
                    // new request starts after the view model's state is reset.
                    stateHelper.showLoading()
                    viewModel.reset()
                    viewModel.refresh()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                with(target as HistoryDeleteDialog) {
                    // Flips the checkbox each tap: checked becomes unchecked and unchecked becomes
                    // checked.
                    mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                with(target as BookListItem) {
                    // Passes the book, the recommend object, its recommendId and sensorData. A
                    // null listener means only the tracking call below has any effect.
                    listener?.invoke(book, recommend, recommend.recommendId, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                with(target as TagBookListFragment) {
                    // Finishes the hosting activity, closing the whole screen rather than just
                    // this fragment.
                    requireActivity().finish()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                with(target as LibraryDeleteDialog) {
                    // The checkbox state is read and handed to onConfirm before dismiss(), so the
                    // callback gets the value the user left it at.
                    onConfirm.invoke(mBinding.checkBox.isChecked)
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                // Delegates with the clicked view, and this branch makes no tracking call of its
                // own.
                LoginFragment.onLoginClick(target as LoginFragment, v)
            }
            7 -> {
                with(target as RetainDialog) {
                    // With a null listener, the tap does nothing beyond tracking.
                    listener?.onRetain()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                with(target as PaymentLogFragment) {
                    activity?.onBackPressed()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                with(target as PremiumListFragment) {
                    // The view model's disposables are cleared before requestPremiumList(0), so
                    // subscriptions held there from earlier requests are dropped first.
                    viewModel.disposables.clear()
                    viewModel.requestPremiumList(0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                with(target as RankingFragment) {
                    mViewModel.retry()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                with(target as ReaderMoreDialog) {
                    // Sends the current auto-unlock switch state, and is skipped when onConfirm is
                    // null.
                    onConfirm?.invoke(mBinding.autoUnlockSwitch.isChecked)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                with(target as ReaderSettingView) {
                    // setMoreLayout(true) is applied before the catalog callback fires.
                    setMoreLayout(true)
                    menuListener?.onCatalogClick()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                with(target as EndBookGiftShareItem) {
                    // Always passes the fixed value 18 to the share callback.
                    onShareClick?.invoke(18)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                with(target as ViewAllDialog) {
                    A(false, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                with(target as ReaderPaymentChannelDialogItem) {
                    // listener is invoked without a safe call and receives the selected channel's
                    // channelCode.
                    listener.invoke(channel.channelCode)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                with(target as AboutFragment) {
                    // Opens LinkConstants.PRIVACY_POLICY in ExternalWebActivity. requireContext
                    // throws if the fragment isn't attached.
                    startActivity(ExternalWebActivity.createIntent(requireContext(), LinkConstants.PRIVACY_POLICY))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                with(target as BindEmailOrForgotPwdFragment) {
                    // The resend countdown starts right after the send call is issued, not when
                    // its result arrives.
                    viewModel.sendBindEmailCode(email, codeType)
                    resendTimer.start()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                with(target as ChangeEmailFragment) {
                    activity?.onBackPressed()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Delegates to onVerifyClick with the view, and this branch makes no tracking call.
            19 -> {
                (target as ResetPwdFragment).onVerifyClick(v)
            }
            20 -> {
                with(target as ChapterSubscribeFragment) {
                    activity?.onBackPressed()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                with(target as MenuDialog) {
                    // onAction receives Action.BACK, and then A(false, false) is called.
                    onAction?.invoke(Action.BACK)
                    A(false, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                with(target as ActionDialogType2) {
                    // The dialog is dismissed first, and then dismissListener receives the same
                    // clicked view.
                    dismiss()
                    dismissListener?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                with(target as NotificationFragment) {
                    // Launches the registered launcher with the intent built by
                    // createTypeIntent(3).
                    registerForActivityResult.launch(
                        createTypeIntent(3)
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Any clickType outside 0 to 23, negatives included, lands here, so that target
                // must be a HighlightImpl.
                with(target as HighlightImpl) {
                    // Dismisses only when the highlight's view is clickable. Otherwise the tap is
                    // ignored, and no tracking call is made.
                    if (view.isClickable) dismiss()
                }
            }
        }
    }
}
