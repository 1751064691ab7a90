/*
 * Routes clicks from many unrelated screens through one listener class: the type code picks a
 * branch, and that branch casts target to the class it expects before using it. Most branches end
 * by reporting the click to SensorsDataAutoTrackHelper; types 3, 9 and 11 instead pass the view to
 * a static helper on the target's class and do no tracking of their own. Any type not listed,
 * negative numbers included, falls into the ActionDialogType5 branch. A wrong pairing of type and
 * target throws ClassCastException only when the view is clicked, not when the listener is
 * created.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.framework.common.ui.genre.more.BookGenreListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.LibraryRecommendItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.epoxy_models.PaymentDialogSkuItem
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorViewModel
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.share.ShareImageCallback
import app.framework.common.ui.share.ShareProgressDialog
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeViewModel
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType5
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import imageloader.GlideLoader
import group.deny.app.analytics.AnalyticsHelper
import readerdialog.ReaderChapterDialog
import validation.isValidEmail
import util.ToastUtils

/**
 * 按 type 分派多个页面的点击事件，target 为对应的页面、控件或回调
 */
class SwitchClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    /**
     * NewApi is silenced for the whole method, which covers the API 26 settings constant used on
     * both sides of the SDK_INT check in branch 17.
     */
    @Suppress("NewApi")
    override fun onClick(v: View?) {
        when(type){

            0 -> { // discoverFragment
               // The bare cast acts as a smart cast for the rest of the branch because target is a
               // val; a target of another class throws here.
               target as DiscoverFragment
                target.startActivity(
                    RewardsActivity.LotteryIntentFactory.lotteryIntent(target.requireContext()),
                )
                // Logs earn_reward_click with a position parameter, then the generic click event,
                // after the lottery screen has been started.
                AnalyticsHelper.mFbLogger.a(
                    bundleOf("position" to " menu"),
                    "earn_reward_click",
                )
                AnalyticsHelper.mAnalytics.logClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> { // BookGenreListItem
                target as BookGenreListItem
                // onBookClick is nullable; with no callback set, the click is only tracked.
                target.onBookClick?.invoke(target.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> { // TagBookListFragment
               target as TagBookListFragment
                val filterView = target.filterLayout.value
                // A null parent means the filter view has not been attached yet, so it is added to
                // the activity's content frame. Otherwise it is shown again with its applied choices.
                if (filterView.parent == null) {
                    (target.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
                        .addView(filterView)
                } else {
                    // Resets the pending selections to the applied ones, so choices that were
                    // never applied are discarded when the filter reopens.
                    filterView.apply {
                        visibility = View.VISIBLE
                        selectedFirst = appliedFirst
                        selectedSecond = appliedSecond
                        selectedThird = appliedThird
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            3 -> { // showLibraryMoreDialog
                   // The static helper receives the clicked view, possibly null.
                   LibraryFragment.showMoreDialog(target as LibraryFragment, v)

            }
            4 -> { // LibraryRecommendItem  onRecommendClick
               target as LibraryRecommendItem
                // Passes both the book and its recommendation record; nothing is called when
                // onRecommendClick is null.
                target.onRecommendClick?.invoke(target.book,target.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> { // LibraryBookInfoDialog
                target as LibraryBookInfoDialog
                // onConfirm runs only when book is non-null, but the dialog is dismissed in either
                // case.
                target.book?.also { b ->
                    target.onConfirm(b)
                }
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                target as LibraryMoreDialog
                // The callback is invoked before dismiss() is called.
                target.onMoreClick.invoke()
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {// VipDailyRewardSuccessfulDialog
                target as VipDailyRewardSuccessfulDialog
                // This branch only closes the dialog.
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            8 -> {
                target as NotificationItem
                // The message is delivered only when a listener is set.
                target.listener?.invoke(target.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            9 -> {
                RatingDialog.onRateClick(target as RatingDialog, v)
            }
            10 -> {
                target as PaymentDialogSkuItem
                // The SKU is delivered only when onSkuClick is set.
                target.onSkuClick?.invoke(target.sku)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            11 -> {
                // v is asserted non-null here, unlike in the other branches, so a null view throws
                // NullPointerException.
                BatchSubscribeFragment.showDedicatedTips(target as BatchSubscribeFragment, v!!)
            }

            12 -> { // ReaderSettingView 字号减小，最小为 1
                target as ReaderSettingView
                with(target.fontProgress) {
                    // For example, progress 5 becomes 4 and progress 1 stays 1, and any value of 0
                    // or below is raised to 1.
                    progress= if(progress> 1){progress-1}else{1}
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {// viewModel.reload CommentsListDialog
                target as CommentsListDialog
                // Loading is shown before reload() is called, so the loading state appears at
                // once.
                target.stateHelper.showLoading()
                target.viewModel.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> { // loginFaceBookClick
                // The cast checks only that target is a no-argument function, because the Unit
                // return type is erased at runtime.
                target as ()->Unit
                target.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            15 -> { // SameAuthorFragment
                target as SameAuthorFragment
                val viewModel = target.viewModel.value as SameAuthorViewModel
                // Reloads data first, then resets the state view; binding!! throws if binding is
                // null.
                viewModel.reload()
                target.binding!!.state.reset()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> { // MissionCheckInItem
                target as MissionCheckInItem
                target.onCheckInClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 ->{// SettingsFragment 打开通知设置
                target as SettingsFragment

                val intent = Intent()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // context?.packageName yields a null extra when the fragment has no context.
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, target.context?.packageName)
                    // NEW_TASK is set only on API 26 and above.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                } else {

                    //API 26 以下通过 app_package / app_uid 传参
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // On older versions the package and uid go in as plain string-keyed extras
                    // rather than the Settings extra key.
                    intent.putExtra("app_package", target.context?.packageName)
                    intent.putExtra("app_uid", target.context?.applicationInfo?.uid)

                }

                // Started from the fragment itself, so the fragment must be attached.
                target.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> {
                target as BindEmailOrForgotPwdFragment
                // Null text becomes an empty string; validation and storage both use the trimmed
                // text, so surrounding spaces are ignored.
                var email = target.inputEmailRoot.editEmail.text?.toString() ?: ""
                if (email.trim().isValidEmail()) {
                    target.email = email.trim()
                    // The spinner, the sending status and the disabled button are set before the
                    // request, so the button stays unclickable until something makes it clickable
                    // again.
                    target.inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    target.inputEmailRoot.sendStatus.text =
                        target.getString(R.string.email_sending_code)
                    target.inputEmailRoot.sendCodeButton.isClickable = false
                    // Sends the trimmed address just stored in target.email, together with the
                    // fragment's code type.
                    target.viewModel.sendBindEmailCode(target.email, target.codeType)
                } else {
                    // Invalid input gets the error background and a toast, and no request is sent.
                    target.inputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.showToast(target.requireContext(), target.getString(R.string.email_bind_email_invalid))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }


            19 -> { // ShareDialogFragment
                target as ShareDialogFragment
                // Three outcomes, tried in order: share the link when shareUrl is set, otherwise
                // load fallbackUrl as an image when it is set, otherwise share with an empty URL.
                val shareUrlEmpty = target.shareUrl.value.isNullOrEmpty()

                if (!shareUrlEmpty) {
                    // The dialog is dismissed before the share sheet opens on the fragment, with
                    // the title as the quote.
                    target.dismiss()
                    val title = target.titleLazy.value
                    val url = target.shareUrl.value!!
                    val content = ShareLinkContent.Builder()
                        .setQuote(title)
                        .setContentUrl(Uri.parse(url))
                        .build()
                    ShareDialog(target).show(content, ShareDialog.Mode.AUTOMATIC)

                    val uri = Uri.parse(target.shareUrl.value)
                    val uriPath = uri.path.toString()

                    if (uriPath == "//v1/h5/enjoy/novelcat_share_write.html") {
                        uri.getQueryParameter("author_user_id")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    // Each exit tracks the click once and returns, so the later outcomes are
                    // skipped.
                    return
                }

                val targetShareEmpty = target.fallbackUrl.value.isNullOrEmpty()
                if (!targetShareEmpty) {
                    val shareUrl = target.fallbackUrl.value!!
                    (target.progressDialog.value as ShareProgressDialog).show()
                    val request = GlideLoader.with(target.requireContext())
                        .asBitmap()
                        .load(shareUrl)
                    request.into(ShareImageCallback(target))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // Reached only when both URLs are null or empty, so Uri.parse gets an empty
                // string.
                target.dismiss()
                val title = target.titleLazy.value
                val url = target.shareUrl.value ?: ""
                val content = ShareLinkContent.Builder()
                    .setQuote(title)
                    .setContentUrl(Uri.parse(url))
                    .build()
                ShareDialog(target).show(content, ShareDialog.Mode.AUTOMATIC)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 ->{
                target as ChapterSubscribeFragment
                // Shows loading, resets the pager, then loads page 0, so paging restarts from the
                // first page.
                target.stateHelper.showLoading()
                val viewModel = target.viewModel.value as ChapterSubscribeViewModel
                viewModel.pager.reset()
                viewModel.loadPage(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }

            21 -> { // MenuDialog.Config
                target as MenuDialog.Config
                // The callback runs only when arguments are non-null, but the click is tracked in
                // either case.
                target.arguments?.let {
                    target.callback(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            22 -> { // ReaderChapterDialog
                target as ReaderChapterDialog
                // Reports true to the listener, if one is set, before dismissing.
                target.listener?.onResult(true)
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> { // ActionDialogType5 click
                target as ActionDialogType5
                // The dialog is dismissed before logging and before the click is forwarded.
                target.dismiss()
                target.actionInfo?.also { actionInfo ->
                    val page = target.page
                    // The action id as a string serves as the event id for both logging calls, and
                    // logDialogEvent also gets "2" and the action's report fields.
                    val eventId = actionInfo.id.toString()
                    AnalyticsHelper.mFbLogger.a(
                        bundleOf("position" to page, "event_id" to eventId),
                        "event_dialog_click",
                    )

                    AnalyticsHelper.logDialogEvent(
                        actionInfo.id.toString(),
                        "2",
                        actionInfo.reportSource,
                        actionInfo.reportTag,
                        actionInfo.reportExtra,
                    )
                }
                // clickListener!! throws if no click listener is set, and by then the dialog is
                // already dismissed.
                target.clickListener!!.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        }

    }
}
