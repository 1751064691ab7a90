/*
 * Handles clicks for three unrelated screens, choosing the branch by the constructor's index and
 * casting target and cap to the types that branch expects. Every branch does its action and then
 * reports the click to the analytics auto-tracker. A target or cap of the wrong type for its index
 * fails with a ClassCastException only when the view is clicked.
 */
package app.framework.common.ui.bookdetail

import android.view.View

import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.book.model.Book
import app.book.model.DialogRecommendBanner
import app.book.model.TortBookInfo

import helper.CheckInPopupHelper

/**
 * Index 0 expects an infringement dialog with tort info, 1 expects a book with an author callback,
 * and any other value expects a check-in dialog with a banner.
 */
class BookDetailActionClickListener(
    @JvmField val index: Int,
    @JvmField val target: Any,
    @JvmField val cap: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val dialog = target as BookInfringementReportDialog
                val tort = cap as TortBookInfo
                dialog.onTortClick?.invoke(tort.url)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val authorClick = cap as () -> Unit
                // An authorId of zero or less skips the callback, but the click is still tracked.
                if ((target as Book).authorId > 0) {
                    authorClick()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val dialog = target as CheckInSuccessDialog
                val banner = cap as DialogRecommendBanner
                // Fall back to the login screen when the banner link cannot be opened
                if (!CheckInPopupHelper().open(dialog.requireContext(), banner.actionUrl, "checkin_popup ")) {
                    LoginActivity.start(dialog.requireContext())
                }
                // The dialog is dismissed whether or not the link opened, after any login screen
                // has been started.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
