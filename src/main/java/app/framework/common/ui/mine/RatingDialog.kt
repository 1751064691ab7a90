/*
 * Shows a centered rating prompt with three buttons: rate, suggest and close. The rate button is
 * wired to SwitchClickListener with kind 9. The suggest button opens the in-app feedback screen,
 * and close only dismisses. The companion's onRateClick is the store-opening action, and both it
 * and the suggest button report the click to the analytics helper.
 */
package app.framework.common.ui.mine

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.discover.SwitchClickListener
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.ui.binding.RatingPromptBinding
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.MarketUtils
import androidx.viewbinding.ViewBinding

class RatingDialog : BaseDialogFragment<ViewBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a full-screen theme; onStart then narrows the window to its final size.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun setupViews() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // The binding is returned as a plain ViewBinding, so onViewCreated casts it back to
        // RatingPromptBinding on each use.
        return RatingPromptBinding.bind(inflater.inflate(R.layout.dialog_rating, container, false))
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, where the dialog's window is available; both dialog and
        // window are null-checked.
        dialog?.window?.apply {
            // 80% of the screen width
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as RatingPromptBinding).rating.setOnClickListener(SwitchClickListener(this, 9))
        (binding!! as RatingPromptBinding).suggesting.setOnClickListener { clicked ->
            run {
                // The feedback screen is started from the fragment's context before the dialog is
                // dismissed.
                val context = requireContext()
                context.startActivity(Intent(context, UserFeedBackActivity::class.java))
                dismiss()
            }
            dismiss()
            // The clicked view is reported to analytics only after the dialog has been dismissed.
            SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
        }
        (binding!! as RatingPromptBinding).close.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        const val INITIAL_VALUE = 0

        /** The rate button: opens the app's store page and closes the dialog. */
        @JvmStatic
        fun onRateClick(dialog: RatingDialog, v: View?) {
            // The running app's own package name selects its store listing, and the last argument
            // names the Play Store app.
            MarketUtils.openMarket(dialog.requireContext(), dialog.requireContext().packageName, "com.android.vending")
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
}
