/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener: each
 * instance pairs a target object with an integer kind, and onClick switches on kind, casts target
 * to the matching class and runs that screen's action. Most branches invoke a callback on the
 * target, dismiss a dialog, leave the screen or reload data, then report the click to Sensors
 * auto-tracking. Three kinds hand the click to a static handler on the target's class instead and
 * do no tracking here. The kind and the target's class must agree, and the companion constants fix
 * that mapping.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.MatrixApplication
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.submit.SubmitActions
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookGridSmallItem
import app.framework.common.ui.home.epoxy_models.TitleItem
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.view.actiondialog.ActionDialogBase
import app.framework.common.view.actiondialog.ActionDialogType1

import availability.ServiceAvailability

import com.android.installreferrer.api.InstallReferrerClient
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.data.worker.WorkScheduler
import group.deny.attribution.AttributionManager
import group.deny.attribution.ReferrerStateListener
import group.deny.snsauth.AuthType

import org.json.JSONObject

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import util.ToastUtils

/**
 * Holds no state beyond the constructor pair; target is kept as Any and cast on each click, so a
 * target whose class doesn't match kind throws ClassCastException inside onClick.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Inline branches call trackViewOnClick after their action, so if the action throws, the click
     * is not tracked.
     */
    override fun onClick(view: View) {
        when (kind) {
            ClickDispatcher_Digest -> {
                // A null catalogClickListener leaves the click with tracking only.
                val item = target as DetailCatalogItem
                item.catalogClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Sorting is left to BookIndexFragment's static handler, which gets the view; this
            // branch makes no tracking call.
            ClickDispatcher_BookIndexFragment -> BookIndexFragment.onClickSort(target as BookIndexFragment, view)
            ClickDispatcher_CommentFragment -> {
                val fragment = target as CommentFragment
                // finishAfterTransition plays the exit transition where the platform supports it
                // and otherwise just finishes the activity.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_CommentReportDialog -> {
                val dialog = target as CommentReportDialog
                // RadioGroup reports -1 when nothing is checked, so the dialog stays open and
                // shows a hint until a reason is picked.
                if (dialog.mBinding.typeGroup.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(dialog.requireContext(), dialog.getString(R.string.report_issue_empty_hint))
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    val onReport = dialog.onReport
                    if (onReport != null) {
                        val reasons = dialog.reasonMap
                        // Reasons are looked up by the checked button's view id.
                        val reason = reasons[dialog.mBinding.typeGroup.checkedRadioButtonId]
                        // Unmapped selections are reported with the fallback code 100
                        onReport.invoke(reason ?: 100)
                    }
                    // Dismiss runs whether or not onReport is set, so a dialog without a callback
                    // still closes.
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            ClickDispatcher_DiscoverFragment -> {
                val fragment = target as DiscoverFragment
                // Each click creates and shows a new dialog instance on the child fragment manager
                // under a fixed tag.
                LanguageSelectDialog().show(fragment.childFragmentManager, "LanguageSelectDialog")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_SubmitFeedBackFragment -> {
                val fragment = target as SubmitFeedBackFragment
                // binding!! throws if the fragment's view has been torn down; a null text counts
                // as length 0.
                val text = fragment.binding!!.editInput.text
                val length = text?.length ?: 0
                // Under 10 characters nothing is sent: 0 gives the empty hint and 1 to 9 the
                // length hint; for example 9 characters shows feed_back_limit_characters, while 10
                // submits.
                if (length < 10) {
                    if (length == 0) {
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_empty))
                    } else {
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_characters))
                    }
                } else {
                    // The loading dialog shows first; the SubmitActions action then runs on
                    // Schedulers.io(), and its Disposable goes into fragment.disposables so the
                    // fragment can dispose of it.
                    fragment.mLoadingDialog.show()
                    val disposable = Completable.fromAction(SubmitActions(fragment, 0))
                        .subscribeOn(Schedulers.io()).subscribe()
                    fragment.disposables.add(disposable)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_GiftWallFragment -> {
                val fragment = target as GiftWallFragment
                fragment.viewModel().loadRewardList(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_FeedBackActivity -> {
                val activity = target as FeedBackActivity
                // Hands off to the activity's back handling, so this button acts like the system
                // back key.
                activity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_ChannelRecommendFragment -> {
                val fragment = target as ChannelRecommendFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_DiscountFragment -> {
                val fragment = target as DiscountFragment
                // The reload is requested first, then the state view switches to its loading
                // state.
                fragment.viewModel.value.reload()
                fragment.binding!!.stateView.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_BookGridSmallItem -> {
                val item = target as BookGridSmallItem
                // The recommend's link is passed separately from the recommend itself, along with
                // the item's sensor data; a null listener leaves tracking only.
                item.listener?.invoke(item.book, item.recommend, item.recommend.link, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_TitleItem -> {
                val item = target as TitleItem
                var link = item.recommend.link
                // Appends the recommend's name as a name query parameter, picking ? or & from
                // whether the link already has a query: "list" becomes "list?name=Top", "list?p=1"
                // becomes "list?p=1&name=Top"; an empty link reaches the listener unchanged.
                if (link.length > 0) {
                    link = "$link${if (link.contains("?")) "&" else "?"}name=${item.recommend.name}"
                }
                item.moreClickListener?.invoke(link)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_LibraryBookInfoDialog -> {
                val dialog = target as LibraryBookInfoDialog
                val book = dialog.libraryBook
                // The dialog dismisses even when no book is set, in which case onConfirm is
                // skipped.
                if (book != null) {
                    dialog.onConfirm.invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_LibraryRecommendDialog -> {
                val dialog = target as LibraryRecommendDialog
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_LoginFragment -> {
                val fragment = target as LoginFragment
                // activity is nullable here, so a detached fragment does nothing but track, unlike
                // the profile branch, where requireActivity throws.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Handled by LoginEmailVerifyCodeFragment's static handler with the view; no tracking
            // call here.
            ClickDispatcher_LoginEmailVerifyCodeFragment -> LoginEmailVerifyCodeFragment.onActionClick(target as LoginEmailVerifyCodeFragment, view)
            ClickDispatcher_NotificationActiveItem -> {
                val item = target as NotificationActiveItem
                // The listener receives both the message and the clicked view.
                item.messageClickListener?.invoke(item.message, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_RechargeSuccessDialog -> {
                val dialog = target as RechargeSuccessDialog
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_PaymentSkuItem -> {
                val item = target as PaymentSkuItem
                item.listener?.invoke(item.product)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_ProfileFragment -> {
                val fragment = target as ProfileFragment
                // Finishes the host activity directly, with no transition; requireActivity throws
                // if the fragment is detached.
                fragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_WelvaNoFragment -> {
                val fragment = target as WelvaNoFragment
                // Scrolls the catalog back to the top over 200 ms only when catalogFirst is above
                // 1; at 0 or 1 the click only tracks.
                if (fragment.catalogFirst > 1) {
                    fragment.binding!!.readerCatalog.smoothScrollToPositionFromTop(0, 0, 200)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_MissionToActiveCenterItem -> {
                val item = target as MissionToActiveCenterItem
                item.toActiveCenterListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Filtering is left to SearchFilterLayout's static handler; this branch makes no
            // tracking call.
            ClickDispatcher_SearchFilterLayout -> SearchFilterLayout.onFilterClick(target as SearchFilterLayout, view)
            ClickDispatcher_AccountSettingFragment -> {
                val fragment = target as AccountSettingFragment
                // The click has flipped the switch already: one unchecked now (it was linked) leads to
                // unlinking "google". One checked now shows the linking message and starts Google
                // authorization; the loading dialog is shown before authorize is called.
                if (!fragment.binding!!.googleSwitch.isChecked) {
                    fragment.unlink("google")
                } else {
                    val string = fragment.getString(R.string.account_linking)
                    fragment.mLoadingDialog.message = string
                    fragment.mLoadingDialog.show()
                    fragment.authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_UnbindConfirmDialog -> {
                val dialog = target as UnbindConfirmDialog
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_PrivacyAgreementFragment -> {
                val fragment = target as PrivacyAgreementFragment
                // The steps run in this order: leave the agreement screen, emit privacyEvent,
                // store the locale in analytics profiles, initialize the SDKs, resolve the install
                // referrer, queue ad-conversion work, then hide the root.
                fragment.parentFragmentManager.popBackStack()
                fragment.mainViewModel.privacyEvent.emit()
                val language = RepositoryProvider.localeTag
                val firstLanguage = JSONObject()
                firstLanguage.put("app_first_language", language)
                // app_first_language goes through profileSetOnce and app_language through
                // profileSet, both with the same locale tag; when sensorsApi is null, both calls
                // are skipped.
                AnalyticsHelper.sensorsApi?.profileSetOnce(firstLanguage)
                val appLanguage = JSONObject().put("app_language", language)
                AnalyticsHelper.sensorsApi?.profileSet(appLanguage)
                val applicationContext: Context = fragment.requireContext().applicationContext
                // The application context must be a MatrixApplication, or this cast throws before
                // any attribution work starts.
                SdkManager.initialize(applicationContext as MatrixApplication)
                // The availability check uses the fragment's context, while the referrer client
                // below is built on the attribution manager's own context.
                val status = ServiceAvailability.instance.check(fragment.requireContext())
                val attribution = AttributionManager.instance
                // A zero status allows querying the install referrer
                val servicesAvailable = status == 0
                if (!servicesAvailable) {
                    // When the check fails, a fixed referrer value is set directly and no referrer
                    // client is created.
                    attribution.setReferrer("exampleapp:")
                } else {
                    val context = attribution.context
                    val client = InstallReferrerClient.newBuilder(context).build()
                    try {
                        // startConnection returns at once; ReferrerStateListener gets the
                        // connection result along with the client and the attribution manager, and
                        // any exception thrown here is swallowed.
                        client.startConnection(ReferrerStateListener(client, attribution))
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // Ad-conversion work is queued with an empty parameter map, whichever referrer
                // path was taken.
                WorkScheduler.enqueueAdCovert(emptyMap())
                // INVISIBLE hides the agreement root but keeps its layout space, unlike GONE.
                fragment.binding!!.agreementRoot.visibility = View.INVISIBLE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ClickDispatcher_ActionDialogType1 -> {
                val dialog: ActionDialogBase = target as ActionDialogType1
                // Dismissal is requested before clickListener runs, and the listener still
                // receives the original view.
                dialog.dismiss()
                dialog.clickListener?.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Any kind without its own constant, such as 22, lands here and needs a
                // NotificationFragment target; it shows loading and resets pagingState before
                // requesting notifications with false.
                val fragment = target as NotificationFragment
                fragment.mStateHelper.showLoading()
                val model: NotificationViewModel = fragment.getViewModel()
                model.pagingState.reset()
                model.requestNotifications(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * The kind codes are private, so creators pass raw integers; 27 constants cover 0 through 27
     * except 22, and each one maps to exactly one branch of onClick.
     */
    companion object {
        private const val ClickDispatcher_ActionDialogType1 = 27
        private const val ClickDispatcher_AccountSettingFragment = 24
        private const val ClickDispatcher_BookGridSmallItem = 10
        private const val ClickDispatcher_BookIndexFragment = 1
        private const val ClickDispatcher_ChannelRecommendFragment = 8
        private const val ClickDispatcher_CommentFragment = 2
        private const val ClickDispatcher_CommentReportDialog = 3
        private const val ClickDispatcher_Digest = 0
        private const val ClickDispatcher_DiscountFragment = 9
        private const val ClickDispatcher_DiscoverFragment = 4
        private const val ClickDispatcher_FeedBackActivity = 7
        private const val ClickDispatcher_GiftWallFragment = 6
        private const val ClickDispatcher_LibraryBookInfoDialog = 12
        private const val ClickDispatcher_LibraryRecommendDialog = 13
        private const val ClickDispatcher_LoginEmailVerifyCodeFragment = 15
        private const val ClickDispatcher_LoginFragment = 14
        private const val ClickDispatcher_MissionToActiveCenterItem = 21
        private const val ClickDispatcher_NotificationActiveItem = 16
        private const val ClickDispatcher_PaymentSkuItem = 18
        private const val ClickDispatcher_PrivacyAgreementFragment = 26
        private const val ClickDispatcher_ProfileFragment = 19
        private const val ClickDispatcher_WelvaNoFragment = 20
        private const val ClickDispatcher_RechargeSuccessDialog = 17
        private const val ClickDispatcher_SearchFilterLayout = 23
        private const val ClickDispatcher_SubmitFeedBackFragment = 5
        private const val ClickDispatcher_TitleItem = 11
        private const val ClickDispatcher_UnbindConfirmDialog = 25
    }
}
