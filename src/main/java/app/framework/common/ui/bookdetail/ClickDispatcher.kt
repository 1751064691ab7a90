/*
 * Routes view clicks to per-screen actions picked by kind, casting target to the type that kind
 * expects; a kind paired with a target of another type fails with ClassCastException. Most
 * branches run their action and then report the click to the analytics auto-tracker. Kinds 5, 7
 * and 11 instead hand the click to a static handleClick on the target's class and track nothing
 * here. Any kind above 23, or below 0, falls to the notification screen reload.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.util.KeyboardUtils
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagListItem
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.view.actiondialog.ActionDialogType1
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsHelper
import group.deny.snsauth.AuthType

/**
 * Shared click listener; [kind] selects which screen's handler runs on [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as BookReportDialog
                // Any click on this view closes the report dialog.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                (target as DetailCommentEntrance).listener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val dialog = target as AppUpdateDialog
                // The negative action always runs, even when the dialog then stays open.
                dialog.negativeAction.invoke()
                // The dialog is dismissed only when it may be and otherwise stays open.
                if (dialog.dismissible.value) {
                    dialog.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                val fragment = target as UserFeedBackFragment
                // A missing state helper throws before the loading view shows or the feedback
                // request starts.
                val stateHelper = fragment.stateHelper ?: throw UninitializedPropertyAccessException("mStateHelper")
                stateHelper.showLoading()
                // The loading state is shown before the request, so the screen reflects the reload
                // while it runs.
                fragment.viewModelLazy.value.requestFeedbacks(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val activity = target as GiftWallFragment
                // Finishes the hosting activity, letting a shared-element return transition play
                // first where the platform supports it.
                ActivityCompat.finishAfterTransition(activity.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val activity = target as FeedBackActivity
                FeedBackActivity.handleClick(activity, view)
            }
            6 -> {
                val item = target as BookLikeItem
                // With no onBookClick set nothing is invoked, yet the click is still tracked; the
                // item's book and its sensor data go to the callback together.
                item.onBookClick?.invoke(item.book, item.getSensorData())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val layout = target as FilterLayout
                FilterLayout.handleClick(layout, view)
            }
            8 -> {
                val item = target as TagListItem
                item.onBookClick?.invoke(item.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val dialog = target as LibraryDeleteDialog
                // Clicking toggles the dialog's checkbox, so unchecked becomes checked and checked
                // becomes unchecked, no matter which view the listener is attached to.
                val checkBox = dialog.binding!!.checkBox
                val binding = dialog.binding!!
                checkBox.isChecked = !binding.checkBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val fragment = target as LoginFragment
                val loadingDialog = fragment.loadingDialog ?: throw UninitializedPropertyAccessException("mLoadingDialog")
                // The message is set before show, so the dialog opens with the signing-in text.
                // Both reads throw if loadingDialog is null, and only after both succeed does
                // Facebook authorization start.
                loadingDialog.message = fragment.getString(R.string.sign_in_signing)
                val loadingDialog2 = fragment.loadingDialog ?: throw UninitializedPropertyAccessException("mLoadingDialog")
                loadingDialog2.show()
                fragment.authManager.value.authorize(AuthType.AUTH_TYPE_FACEBOOK)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                val item = target as NotificationActiveItem
                NotificationActiveItem.handleClick(item, view)
            }
            12 -> {
                val dialog = target as ReaderMoreDialog
                dialog.onAction?.invoke()
                // onAction runs before dismiss, and a null onAction still dismisses.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                val view2 = target as ReaderSettingView
                val listener = view2.menuListener
                // With no menuListener set, the click is only tracked.
                listener?.onCommentClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> {
                // Any no-argument function passed as target is run as is, with no screen-specific
                // logic.
                val clickListener = target as Function0<Unit>
                clickListener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            15 -> {
                val dialog = target as CheckInSuccessDialog
                // Type 0 dismisses the dialog. Any other type calls onClickListener and leaves dismissal
                // to that callback.
                if (dialog.type == 0) {
                    dialog.dismissAllowingStateLoss()
                } else {
                    dialog.onClickListener?.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> {
                val activity = target as SearchActivity
                val binding = activity.binding ?: throw UninitializedPropertyAccessException("binding")
                // Clearing the text, then focusing the field, then showing the keyboard keeps the
                // soft keyboard attached to the emptied search view. Each binding read throws if
                // the activity's binding is null.
                binding.searchView.setText("")
                val binding2 = activity.binding ?: throw UninitializedPropertyAccessException("binding")
                binding2.searchView.requestFocus()
                val binding3 = activity.binding ?: throw UninitializedPropertyAccessException("binding")
                KeyboardUtils.setSoftInputVisible(binding3.searchView, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> {
                val fragment = target as AboutFragment
                // Uses the activity's back handling to leave the screen; if the fragment is
                // detached, activity is null and only the tracking runs.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> {
                val activity = target as AccountSettingFragment
                val binding = activity.binding!!
                // Binding is requested only when the switch reads checked at click time; an
                // unchecked switch does nothing here.
                if (binding.appleSwitch.isChecked) {
                    activity.bindAccount("apple")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> {
                val dialog = target as UnbindConfirmDialog
                // The confirm listener runs only when the cancel button is shown, while dismissal
                // happens in both cases.
                if (!dialog.hideCancelButton) {
                    val listener: UnbindConfirmDialog.UnbindListener? = dialog.listener
                    listener?.onConfirm()
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> {
                val resetPwdFragment = target as ResetPwdFragment
                val requireActivity = resetPwdFragment.requireActivity()
                // Goes back through the activity's back handling; requireActivity throws if the
                // fragment is not attached.
                requireActivity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> {
                val agreementFragment = target as PrivacyAgreementFragment
                // Ends the whole hosting activity rather than popping this fragment.
                agreementFragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> {
                val fragment = target as ExternalWebFragment
                // A detached fragment has no activity, so nothing closes, but the click is still
                // tracked.
                fragment.activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            23 -> {
                val dialog = target as ActionDialogType1
                // The dialog's own action runs first. The action log follows only when actionInfo
                // is present, always with type "2" and the id converted to a string.
                dialog.onActionClick(view)
                val info = dialog.actionInfo
                if (info != null) {
                    AnalyticsHelper.logActionClick(
                        id = info.id.toString(),
                        type = "2",
                        source = info.reportSource,
                        title = info.reportTag,
                        url = info.reportExtra,
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val fragment = target as NotificationFragment
                // A missing state helper throws before anything reloads.
                val stateHelper = fragment.stateHelper ?: throw UninitializedPropertyAccessException("mStateHelper")
                stateHelper.showLoading()
                val viewModel = fragment.getViewModel()
                // Disposes every subscription the view model currently holds in disposables, then
                // starts a fresh message list load.
                viewModel.disposables.clear()
                viewModel.loadMessageList(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
