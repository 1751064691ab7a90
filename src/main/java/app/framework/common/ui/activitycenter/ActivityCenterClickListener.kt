/*
 * Routes one View click to a screen-specific action: the integer type picks a branch, and that
 * branch casts target to the single class it serves and works on that object's fields. Branches
 * retry loading, toggle overlays, forward the click to optional callbacks, close dialogs or
 * activities, or run the change-email checks before a code is requested. The listener keeps no
 * state of its own, so the same type and target pair gives the same routing on every click. The v
 * argument is passed on only where a callback or handler takes the view.
 */
package app.framework.common.ui.activitycenter

import app.framework.common.ui.dialog.A
import util.ToastUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItem
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListSmallItem
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.payment.dialog.PaymentDialogController
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItem
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import group.deny.app.analytics.AnalyticsHelper
import group.deny.highlight.HighlightImpl
import app.ui.binding.DialogLibraryBinding
import app.ui.binding.LoginEmailBinding
import validation.InputValidator

/**
 * Click handler shared by several screens; [type] selects which handler runs on [target].
 */
class ActivityCenterClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * type and target must be passed as a matching pair: each branch casts target to the class it
     * serves and throws ClassCastException otherwise. Any type not listed falls through to
     * the HighlightImpl branch.
     */
    override fun onClick(v: View) {
        when (type) {
            // Loading is shown before the request, and the empty cursor restarts from the first
            // page; later pages come through ActivityCenterMultiListener, which passes nextCursor.
            0 -> {
                with(target as ActivityCenterFragment) {
                    mStateHelper.showLoading()
                    viewModel.value.fetchActivities("")
                }
            }
            1 -> DetailTagItem.onTagClick(target as DetailTagItem, v)
            2 -> (target as NormalRulesDialog).A(false, false)
            3 -> {
                with(target as GenreMoreFragment) {
                    // A null parent means the filter layout was never attached, so the first click
                    // adds it to the activity's content FrameLayout as an overlay; each later
                    // click only makes it visible again.
                    if (filterLayout.value.parent == null) {
                        (requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
                            .addView(filterLayout.value)
                    } else {
                        filterLayout.value.visibility = View.VISIBLE
                        // Copying the applied values back into the selected ones drops choices the
                        // user made but did not apply the last time the filter was open.
                        filterLayout.value.selectedFirst = filterLayout.value.appliedFirst
                        filterLayout.value.selectedSecond = filterLayout.value.appliedSecond
                        filterLayout.value.selectedThird = filterLayout.value.appliedThird
                    }
                }
            }
            4 -> {
                with(target as HistoryDeleteDialog) {
                    // The checkbox is read before the dialog is closed.
                    deleteListener?.onConfirm(mBinding.checkBox.isChecked)
                    dismiss()
                }
            }
            5 -> {
                with(target as BookListSmallItem) {
                    // Every listener call in these branches uses ?.invoke, so a null callback
                    // makes the click do nothing; here the recommend's position is also passed as
                    // its own argument.
                    bookClickListener?.invoke(book, recommend, recommend.position, sensorData)
                }
            }
            6 -> {
                with(target as DialogSixItem) {
                    itemClickListener?.invoke(v, book, recommend, sensorData)
                }
            }
            7 -> {
                with(target as LibraryMoreDialog) {
                    // onConfirm is not nullable, so it always runs, and it runs before A is called
                    // on the dialog.
                    onConfirm.invoke()
                    A(false, false)
                }
            }
            // The text may be null, so clearing is skipped when there is no editable text.
            8 -> ((target as LoginEmailFragment).binding as LoginEmailBinding).editEmail.text?.clear()
            9 -> {
                with(target as NotificationBookItem) {
                    actionListener?.invoke(message, v)
                }
            }
            10 -> PaymentDialogController.onItemClick(target as PaymentDialogController, v)
            // The callback gets the fixed value 20, whatever the view clicked.
            11 -> {
                (target as EndBookGiftShareItem).onShareClick?.invoke(20)
            }
            12 -> {
                with(target as ReaderPaymentSkuDialogItem) {
                    onSkuClick?.invoke(sku)
                }
            }
            13 -> (target as ReadingPreferenceFragment).requireActivity().finish()
            14 -> {
                // The as? cast means nothing happens if the host activity is not a SearchActivity.
                with(target as SearchResultFragment) {
                    (requireActivity() as? SearchActivity)?.backToSearch()
                }
            }
            15 -> {
                with(target as CommonTwoDialog) {
                    // The left callback runs first, then the dialog is dismissed even if no
                    // callback is set.
                    onLeftClick?.invoke()
                    dismiss()
                }
            }
            16 -> (target as BindEmailOrForgotPwdFragment).onSetPwdClick(v)
            17 -> {
                // Step one: the typed current address must equal normalize(currentEmail); if not,
                // the flow stops with a toast and an error background, and no code is sent.
                with(target as ChangeEmailFragment) {
                    if (mInputEmailRoot.editCurrentEmail.text.toString()
                            .trim() != InputValidator.normalize(currentEmail)
                    ) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.email_enter_email_incorrect)
                        )
                        mInputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    } else {
                        val newEmail =
                            mInputEmailRoot.editNewEmail.text.toString().trim()
                        // Step two: the new address must pass isValidEmail; newEmail was already
                        // trimmed, so the extra trim changes nothing.
                        if (InputValidator.isValidEmail(newEmail.trim())) {
                            // This compares the normalized new address with the normalized currentEmail.
                            if (InputValidator.normalize(newEmail) == InputValidator.normalize(currentEmail)) {
                                ToastUtils.showToast(
                                    requireContext(),
                                    getString(R.string.email_enter_same_new)
                                )
                            } else {
                                // The fragment's email field holds the same trimmed value that
                                // sendCode receives below.
                                email = newEmail.trim()

                                // Progress is shown and the button made unclickable before
                                // sendCode, so repeated taps during the request do not reach it
                                // again from this branch.
                                mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                                mInputEmailRoot.sendCodeButton.isClickable = false
                                mInputEmailRoot.sendCodeText.text = getString(R.string.email_sending_code)

                                viewModel.sendCode(email, codeType)
                            }

                        } else {
                            // Only the new-address box gets the error background here; the
                            // current-address box keeps whatever background it had.
                            mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                            ToastUtils.showToast(
                                requireContext(),
                                getString(R.string.email_bind_email_invalid)
                            )
                        }
                    }
                }
            }
            18 -> (target as ResetPwdFragment).onSetPwdClick(v)
            19 -> (target as SubscribeRecordFragment).activity?.onBackPressed()
            20 -> {
                with(target as MenuDialog) {
                    // The menu callback receives Action.FORWARD before A is called on the dialog.
                    onMenuClick?.invoke(Action.FORWARD)
                    A(false, false)
                }
            }
            21 -> {
                with(target as ActionDialogType2) {
                    // onActionClick always runs; the analytics event is logged afterwards only
                    // when actionInfo is non-null, with "2" as the fixed second argument.
                    onActionClick(v)
                    actionInfo?.apply {
                        AnalyticsHelper.logActionClick(
                            id.toString(),
                            "2",
                            reportSource,
                            reportTag,
                            reportExtra
                        )
                    }
                }
            }
            // The launcher is started with the intent that createTypeIntent builds for the
            // argument 5.
            23 -> (target as NotificationFragment).registerForActivityResult.launch((target as NotificationFragment).createTypeIntent(5))
            else -> {
                with(target as HighlightImpl) {
                    // When autoDismiss is false, the click leaves the highlight showing.
                    if (autoDismiss) {
                        dismiss()
                    }
                }
            }
        }

    }

}
