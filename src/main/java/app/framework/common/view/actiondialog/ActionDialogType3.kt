/*
 * Cover-only action dialog: the layout centres on one image view whose tappable regions come from
 * the ActionInfo. bindData registers an area listener with the click and close regions, loads the
 * image and reports an exposure. A tap in the click region forwards the action and reports a
 * click, and a tap in the close region dismisses the dialog.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.framework.common.ActionClickListener
import app.framework.common.DismissClickListener
import app.framework.common.widgets.AreaClickView
import com.joynovel.app.R
import app.ui.binding.UserActionCoverBinding
import group.deny.app.analytics.AnalyticsHelper
import imageloader.GlideLoader
import model.ActionInfo
import transition.SchedulerProvider

class ActionDialogType3(activity: FragmentActivity) :
    ActionDialogBase(activity) {

    private lateinit var binding: UserActionCoverBinding

    /**
     * Intentionally empty: all taps are wired in bindData through userActionCover's click and close
     * areas. Before bindData, taps do nothing.
     */
    override fun bindViews() {

    }

    override fun inflateLayout() {
        binding = UserActionCoverBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_action_type3, null, false)
        )
        createDialog(binding.root)
    }

    override fun bindData(actionInfo: ActionInfo) {
        this.actionInfo = actionInfo

        binding.apply {

            // Each bindData call replaces the listener and both regions with those of the new
            // ActionInfo.
            userActionCover.setClickArea(object : AreaClickView.Listener {
                override fun onAreaClicked() {
                    // This does not dismiss, so the dialog stays open after a click-region tap.
                    onActionClick(userActionCover)

                    val trackId = actionInfo.id.toString()
                    // The click is reported even when no clickListener is set, whereas the
                    // event_dialog_click log inside onActionClick needs one.
                    AnalyticsHelper.trackClick(trackId, "2", actionInfo.reportSource, actionInfo.reportTag, actionInfo.reportExtra)
                }

                override fun onAreaPressed() {
                }

                // Dismiss first, then notify dismissListener with userActionCover as the view.
                override fun onAreaClosed() {
                    dismiss()
                    dismissListener?.onClick(userActionCover)
                }
            }, actionInfo.clickArea, actionInfo.closeArea)

            // There is no placeholder while the image loads; the placeholder colour appears only
            // if the load fails.
            GlideLoader.with(root.context)
                .load(actionInfo.image)
                .error(R.color.placeholder_color)
                .transition(SchedulerProvider.io())
                .into(userActionCover)


            // This is reported on each bindData call, independent of show.
            val trackId = actionInfo.id.toString()
            AnalyticsHelper.trackExposure(trackId, "2", actionInfo.reportSource, actionInfo.reportTag, actionInfo.reportExtra)
        }

    }

    override fun setDismissListener(dismissListener: DismissClickListener) {
        this.dismissListener = dismissListener
    }


    override fun setClickListener(actionClickListener: ActionClickListener) {
        this.clickListener = actionClickListener
    }

}
