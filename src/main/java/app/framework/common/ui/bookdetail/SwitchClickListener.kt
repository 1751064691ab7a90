/*
 * Dispatches one View click to one of many screen-specific actions, picked by an integer code
 * fixed at construction and applied to an untyped target. onClick casts the target to the class
 * that belongs to the code and runs that class's action, such as closing a screen, reloading a
 * view model, invoking a callback or starting an activity. Most branches then report the click to
 * Sensors Data auto-tracking. The code and the target's class must match, or the cast throws
 * ClassCastException at click time. Any code outside 0 to 24 treats the target as an
 * InterstitialAdFragment.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItem
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.ActionDialogType1
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.ad.interstitial.InterstitialAdFragment
import group.deny.app.analytics.AnalyticsHelper
import group.deny.snsauth.AuthType
import links.LinkConstants
import util.ToastUtils

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class SwitchClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    /**
     * Branches 0 to 24, except branch 7, call trackViewOnClick after their action. Branch 7 hands
     * the whole click to FeedBackActivity.handleClick, and the fallback branch makes no tracking
     * call here.
     */
    override fun onClick(v: View?) {
        when (type) {
            // finishAfterTransition lets a shared-element return transition play before the
            // activity finishes, where the platform supports it.
            0 -> (target as BookDetailFragment).apply {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> (target as BookReportDialog).apply {
                // RadioGroup reports -1 when nothing is checked, so a non-positive id means no
                // reason was picked. The user gets a hint toast and the dialog stays open, and the
                // click is still tracked before the early return.
                if (mBinding.reportType.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.report_issue_empty_hint)
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Chapter reports send a number looked up by the checked button id, defaulting to
                // 1 when the id is missing from _reportChapterType. Book reports send a string
                // from _issueType, defaulting to the book_report_content1 text. If the chosen
                // callback is null, nothing is sent, but the dialog still closes.
                if (isChapterReport.value) {
                    reportCallback?.invoke(
                        _reportChapterType[mBinding.reportType.checkedRadioButtonId] ?: 1
                    )
                } else {
                    stringCallback?.invoke(
                        _issueType[mBinding.reportType.checkedRadioButtonId] ?: getString(
                            R.string.book_report_content1
                        )
                    )
                }
                // Reached only when a reason was selected, so an empty choice never closes the
                // dialog.
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> (target as DetailCopyRightItem).apply {
                callback?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> (target as BookIndexFragment).apply {
                // Runs the view model's book observation again, passing true.
                viewModel.observerBook(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> (target as AppUpdateDialog).apply {
                positiveAction.invoke()
                // positiveAction runs on every click, but the dialog is dismissed only when it may be.
                if (dismissible.value) {
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> (target as ChapterDownloadManageFragment).apply {
                // activity is nullable, so the back press is skipped when the fragment is no
                // longer attached.
                activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> (target as GenreMoreFragment).apply {
                viewModel.load()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> FeedBackActivity.handleClick(target as FeedBackActivity, v)
            8 -> (target as TopicStreamerItem).apply {
                // Hands the item's posId and recommendBanner to the callback. With no callback
                // set, only the tracking call has an effect.
                callback?.invoke(posId, recommendBanner)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> (target as SubRecommendFragment).apply {
                // The loading state is shown before load() starts, so the retry gives feedback
                // before any data returns.
                mStateHelper.showLoading()
                viewModel.value.load()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> (target as LibraryDeleteDialog).apply {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> (target as LoginFragment).apply {
                // The message is set before show() so the dialog opens with the signing-in text.
                // The dialog is left showing while Google authorization starts.
                mLoadingDialog.message = getString(R.string.sign_in_signing)
                mLoadingDialog.show()
                authManager.value.authorize(AuthType.AUTH_TYPE_GOOGLE)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> (target as PaymentFragment).apply {
                with(viewModel) {
                    // Any earlier subscription is taken out of disposables before refresh() starts
                    // a new one.
                    disposable?.let { disposables.remove(it) }
                    refresh()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            13 -> (target as PaymentLogFragment).apply {
                mStateHelper.showLoading()
                with(viewModel) {
                    // clear() drops every subscription the view model holds, and then the list is
                    // requested again with argument 0.
                    disposables.clear()
                    requestPaymentList(0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            14 -> (target as ReaderMoreDialog).apply {
                // The switch is read before dismiss(), so the callback receives the state the user
                // left it in.
                callback?.invoke(mBinding.showParagraphCommentsSwitch.isChecked)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            15 -> (target as ReaderSettingView).apply {
                menuListener?.onModeClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            16 -> (target as ReaderPaymentBanner).apply {
                callback?.invoke(act)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 -> (target as SearchActivity).apply {
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> (target as SearchResultFragment).apply {
                // Runs the search again with the fragment's current keyword.
                viewModel.search(keyword)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            19 -> (target as AboutFragment).apply {
                ExternalWebActivity.start(requireContext(), LinkConstants.SERVICE_TERMS)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 -> (target as SettingsFragment).apply {
                val context = requireContext()
                context.startActivity(Intent(context, AccountSettingActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> (target as BindEmailOrForgotPwdFragment).apply {
                requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            22 -> (target as ResetPwdFragment).apply {
                // Inside apply, email and type resolve to ResetPwdFragment members first. This
                // listener's own type is used only if the fragment has no type member. The resend
                // timer starts right after the request is sent, whatever the request's outcome.
                viewModel.sendCode(email, type)
                resendTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            23 -> (target as ActionDialogType1).apply {
                // onActionClick needs a non-null view, so a click delivered with a null v throws
                // here.
                onActionClick(v!!)
                actionInfo?.apply {
                    // When actionInfo is set, the action is logged with its id as a string, the
                    // fixed "2" argument and its event fields. With no actionInfo, only the
                    // auto-track call runs.
                    AnalyticsHelper.trackAction(id.toString(), "2", eventName, eventSource, eventExtra)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            24 -> (target as NotificationFragment).apply {
                // The intent built from createTypeIntent(1) is launched through the fragment's
                // result launcher, so its result returns to the callback registered there.
                registerForActivityResult.launch(createTypeIntent(1))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> (target as InterstitialAdFragment).apply {
                // Fallback for every unmatched code; it closes the host screen through a back
                // press.
                requireActivity().onBackPressed()
            }
        }
    }
}
