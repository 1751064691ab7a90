/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class: each instance
 * holds a target object and an integer type, and onClick picks the branch for that type, casts the
 * target to the matching class and runs that screen's action. The type and target must be paired
 * when the listener is built, because a mismatch only throws ClassCastException at click time.
 * Most branches dismiss a dialog, finish an activity, hand data to a listener the target exposes,
 * or start work through the target's view model.
 */
package app.framework.common.ui.dialog

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.download.HintClearTask
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.IssueReportDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType5
import com.google.android.material.textfield.TextInputLayout
import com.joynovel.app.R
import group.deny.app.util.MarketUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import util.ToastUtils

class DialogClickListener2(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type outside 0 to 22 falls to the else branch, which treats the target as a
        // TextInputLayout and refreshes its end icon.
        when (type) {
            0 -> (target as NoticeTipsDialog).apply {
                // Dismisses first, then opens the system notification settings for this app: from
                // Android O the package goes in EXTRA_APP_PACKAGE with FLAG_ACTIVITY_NEW_TASK,
                // while older versions get the package name and uid as the extras "app_package"
                // and "app_uid".
                dismiss()

                val intent = Intent().apply {
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    } else {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra("app_package", context?.packageName)
                        putExtra("app_uid", context?.applicationInfo?.uid)
                    }
                }
                startActivity(intent)
            }
            1 -> (target as FeedBackDetailFragment).apply {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            2 -> (target as GenreTopItem).apply {
                listener?.invoke(group, index)
            }
            3 -> (target as HistoryFragment).apply {
                // Shows the loading state before asking the view model to reload, so the loading
                // view is already up while the refresh runs.
                mStateHelper.showLoading()
                mViewModel.refresh()
            }
            4 -> (target as HomeMoreFragment).apply {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            5 -> (target as LibraryBookInfoDialog).apply {
                // Passes the selected book to onSelect only when one is set; the dialog is
                // dismissed either way.
                selectedBook?.let(onSelect)
                dismiss()
            }
            6 -> (target as LibraryMoreDialog).apply {
                onAction()
                dismiss()
            }
            7 -> (target as RatingDialog).apply {
                MarketUtils.openMarket(requireContext(), requireContext().packageName, "com.android.vending")
                dismiss()
            }
            8 -> (target as PaymentChannelItem).apply { listener(data().channelName) }
            9 -> (target as BookRankingNewItem).apply {
                listener?.invoke(book, index)
            }
            10 -> (target as BatchSubscribeFragment).apply {
                selectTab(view)
                mBinding.bulkUnlockLoading.visibility = View.VISIBLE
                // Marks the clicked tab, shows the bulk-unlock spinner and emits the number of
                // available ids to the subscribe trigger, or 0 when the subject holds no value
                // yet.
                viewModel.subscribeTrigger.onNext(viewModel.availableIdsSubject.value?.size ?: 0)
            }
            11 -> (target as IssueReportDialog).apply {
                // A RadioGroup reports -1 when nothing is checked, so this shows a hint and keeps
                // the dialog open instead of submitting.
                if (mBinding.reportIssueType.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(requireContext(), getString(R.string.report_issue_empty_hint))
                    return@apply
                }
                // Maps the checked button id to a code through codeMap, falling back to 1 for an
                // unmapped id, and sends it with the typed text before dismissing.
                submitListener?.invoke(
                    (codeMap[mBinding.reportIssueType.checkedRadioButtonId] ?: 1),
                    mBinding.reportIssueContent.text.toString()
                )
                dismiss()
            }
            12 -> (target as ReaderSettingView).apply {
                fontProgress.apply {
                    // Steps the font slider up by one and clamps it at progressMax, so 4 of 5
                    // becomes 5 and 5 stays 5.
                    progress = if (progress < progressMax) progress + 1 else progressMax
                }
            }
            13 -> (target as EndBookStatusItem).apply {
                listener?.invoke()
            }
            14 -> (target as () -> Unit).apply {
                this()
            }
            15 -> (target as SameAuthorFragment).apply {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            16 -> (target as MissionCheckInItem).apply {
                // When the day at the current position has status 2, signListener is not called
                // and the tap does nothing.
                if (checkInGroup.days[checkInGroup.position].status == 2) return@apply
                signListener?.invoke(checkInGroup)
            }
            17 -> (target as SearchHintFragment).apply {
                val model = mViewModel
                // run the hint task asynchronously on the scheduler
                Completable.fromAction(HintClearTask(model, 1)).subscribeOn(Schedulers.io()).subscribe()
            }
            18 -> (target as SettingsFragment).apply {
                activity?.onBackPressed()
            }
            19 -> (target as BindEmailOrForgotPwdFragment).apply {
                inputEmailRoot.editEmail.text?.clear()
            }
            20 -> (target as ResetPwdFragment).apply {
                val emailValue = mInputEmailRoot.editEmail.text?.toString() ?: ""
                if (emailValue.trim() == emailKey) {
                    // send the code only when the entered email matches
                    mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    // Turning off clicks stops a second tap from requesting another code while
                    // this one is in flight.
                    mInputEmailRoot.btnSendCode.isClickable = false
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                    viewModel.sendCode(email, type)
                } else {
                    ToastUtils.showToast(requireContext(), getString(R.string.email_enter_email_incorrect))
                }
            }
            21 -> (target as MenuDialog).apply {
                dismiss()
            }
            22 -> (target as ActionDialogType5).apply {
                dismiss()
                // Dismisses before forwarding the click to clickListener; a null clickListener
                // throws here after the dialog has already closed.
                clickListener!!.onClick(view)
            }
            else -> (target as TextInputLayout).refreshEndIconDrawableState()
        }
    }
}
