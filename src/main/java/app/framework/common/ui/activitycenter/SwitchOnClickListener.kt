package app.framework.common.ui.activitycenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.home.more.BookMoreListItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchResultItem
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsHelper

/**
 * Click listener shared by several screens; [actionId] selects which action runs on [target].
 */
class SwitchOnClickListener(val target:Any,val actionId:Int):View.OnClickListener {

    /**
     * The target is cast to the type that goes with actionId, so a mismatched pair throws
     * ClassCastException and the tracking call at the end is never reached. An actionId outside 0
     * to 27 matches no branch, so only the tracking call runs.
     */
    override fun onClick(view: View) {
        when(actionId){
                0->{

                    (target as ActivityCenterFragment).run {
                        // The activity is null while the fragment is detached, and the safe call
                        // then skips the back press instead of throwing.
                        activity?.onBackPressed()
                    }
                }
                1->{

                    (target as BookDetailFragment).run {

                        // The reload request is sent first and the loading state is shown right
                        // after it. Whatever observes bookDetailViewModel is left to replace the
                        // loading view once data arrives.
                        bookDetailViewModel.loadBook(bookId)
                        mStateHelper.showLoading()
                    }
                }
                2->{

                    (target as BookReportDialog).run {

                        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The same string resource is placed on the clipboard as plain text under
                        // the label "user-id", replacing whatever the clipboard held.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("user-id",resources.getString(R.string.report_email_code)))
                    }
                }
                3->{

                    (target as DetailRecommendBookItem).run {
                        // When listener is null the click does nothing apart from the tracking
                        // call.
                        listener?.invoke(book,recommend, sensorData)
                    }
                }
                4->{

                    (target as CommentFragment).run fragment@{
                        // The fragment@ label matters here. Inside viewModel.run, a bare sortType
                        // would resolve to the view model's own property, so this@fragment is what
                        // copies the fragment's current sort into it.
                        viewModel.run {
                            // The page is reset to 0 before loadComments, so a changed sort
                            // reloads from the first page rather than appending to the old list.
                            this.page = 0
                            this.sortType = this@fragment.sortType
                            loadComments()
                        }
                    }
                }
                5->{

                    (target as NormalDialog).run {
                        // The confirm callback runs before the dialog is dismissed, while the
                        // dialog is still attached.
                        this.onConfirm.invoke()
                        dismissInternal(false,false)
                    }
                }
                6->{

                    (target as ChapterDownloadFragment).run {
                        activity?.onBackPressed()
                    }
                }
                7->{

                    (target as GenreMoreFragment).run {
                        // Unlike the safe call in branches 0, 6 and 22, requireActivity throws
                        // IllegalStateException if the fragment is not attached.
                        requireActivity().onBackPressed()
                    }
                }
                8->{

                    (target as HistoryDeleteDialog).run {
                        dismiss()
                    }
                }
                9->{

                    (target as BookListLiteItem).run {
                        // The recommendation's position is passed as its own argument alongside
                        // the recommend object.
                        actionListener?.invoke(book, recommend, recommend.position, sensorData)
                    }
                }
                10->{

                    (target as BookMoreListItem).run {
                        listener?.invoke(book, sensorData)
                    }
                }
                11->{

                    (target as SubRecommendFragment).run {
                        // finishAfterTransition lets a shared-element exit transition play before
                        // the activity finishes. Where transitions are unsupported, it simply
                        // finishes.
                        ActivityCompat.finishAfterTransition(requireActivity())
                    }
                }
                12->{

                    (target as DialogSixItem).run {
                        // The clicked view itself is forwarded, so the listener can tell which
                        // view in the item was tapped.
                        listener?.invoke(view,book,recommend,sensorData)
                    }
                }
                13->{

                    (target as LoginEmailFragment).run {
                        requireActivity().onBackPressed()
                    }
                }
                14->{

                    (target as NotificationBookItem).run {
                        (listener?.invoke(message))
                    }
                }
                15->{

                    (target as ProfileFragment).run {
                        // This opens the system photo picker limited to images. The picked result
                        // goes to whatever callback cropLauncher was registered with.
                        cropLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                }
                16 -> {
                    (target as RankingFragment).run {
                        this.loadRankings(1)
                    }
                }
                17->{
                    (target as EndBookGiftShareItem).run {
                        // The callback, when set, always receives the fixed argument 19.
                        onShareClick?.invoke(19)
                    }
                }
                18->{

                    (target as WelvaNoFragment).run {
                        // If shouldConfirmExit is true and the content is not shown, the reader
                        // bars toggle. Otherwise, if the content is shown, only the top bar
                        // toggles. For example, when shouldConfirmExit is false and the content is
                        // hidden, neither call runs.
                        if (shouldConfirmExit() && !mStateHelper.isContentShown()) {
                            toggleReaderBars()
                        } else if (mStateHelper.isContentShown()) {
                            toggleTopBar()
                        }
                    }
                }
                19->{

                    (target as SearchResultFragment).run {
                        // The filter panel is attached lazily. On the first click it has no parent
                        // and is added over the whole screen; later clicks only make it visible
                        // again.
                        if (filterLayout.parent == null) {
                            val decorView = requireActivity().window.decorView
                            // The !! throws NullPointerException if the decor view has no
                            // android.R.id.content frame.
                            val content = (decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
                            content.addView(filterLayout, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            ))
                        } else {
                            filterLayout.apply {
                                visibility = View.VISIBLE
                                // Copying the applied values into the pending ones makes the
                                // reopened panel show the filter currently in force, discarding
                                // selections left from an earlier visit.
                                pendingTag = appliedTag
                                pendingStatus = appliedStatus
                                pendingSort = appliedSort
                            }
                        }
                    }
                }
                20->{

                    (target as SearchResultItem).run {
                        // A null listener leaves the click with only the tracking call.
                        listener?.invoke(book,recommend)
                    }
                }
                21->{

                    (target as AboutFragment).run {
                        // The recipient is read from a string resource. A chooser is shown so the
                        // user can pick a mail app rather than using a default one.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+resources.getString(R.string.about_copyright_des)))
                        startActivity(Intent.createChooser(intent, "Please select mail application"))

                        // The address is copied to the clipboard right after the chooser is
                        // started, whatever app the user picks.
                        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("user-id",resources.getString(R.string.about_copyright_des)))
                    }
                }
                22->{

                    (target as AccountSettingFragment).run {
                        activity?.onBackPressed()
                    }
                }
                23->{

                    (target as BindEmailOrForgotPwdFragment).run {
                        // The check compares against the shared PasswordTransformationMethod
                        // instance. A masked field becomes visible; any other state, including no
                        // transformation at all, becomes masked.
                        if (setPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                            setPwdRoot.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                            // After the transformation changes, the cursor is moved to the end of
                            // the text so typing continues from there.
                            setPwdRoot.editPwd.setSelection(setPwdRoot.editPwd.text.toString().length)
                            // The icon is updated in each branch, so it always reflects the
                            // visibility just set.
                            setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                        } else {
                            setPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                            setPwdRoot.editPwd.setSelection(setPwdRoot.editPwd.text.toString().length)
                            setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        }
                    }
                }
                24->{

                    (target as ChangeEmailFragment).run {
                        // The resend timer starts as soon as the request is made, without waiting
                        // for sendCode to succeed.
                        viewModel.sendCode(email,codeType)
                        resendTimer.start()
                    }
                }
                25->{

                    (target as ResetPwdFragment).run {
                        // This is the same mask toggle as branch 23, applied to mSetPwdRoot. It
                        // keeps the same cursor-to-end step and the same icons.
                        if (mSetPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                            mSetPwdRoot.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                            mSetPwdRoot.editPwd.setSelection(mSetPwdRoot.editPwd.text.toString().length)
                            mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                        } else {
                            mSetPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                            mSetPwdRoot.editPwd.setSelection(mSetPwdRoot.editPwd.text.toString().length)
                            mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        }
                    }
                }
                26->{
                    (target as MenuDialog).run {
                        // The REFRESH action is delivered before the dialog is dismissed. A null
                        // onActionSelected means the dialog only closes.
                        onActionSelected?.invoke(Action.REFRESH)
                        dismissInternal(false, false)
                    }
                }
                27->{

                    (target as ActionDialogType2).run {
                        // The dialog's own click handling runs first. Analytics follow only when
                        // actionInfo is not null.
                        onActionClick(view)
                        actionInfo?.run {

                            // The id is sent as a string along with the fixed value "2" and the
                            // report fields taken from actionInfo.
                            AnalyticsHelper.trackDialogClick(
                                id.toString(),
                                "2",
                                reportSource,
                                title,
                                reportExtra)
                        }
                    }
                }
            }
        // This runs after every numbered branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
