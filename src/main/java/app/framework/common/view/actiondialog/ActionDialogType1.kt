/*
 * Text-and-image action dialog on the type-1 layout. The layout is inflated in the base
 * constructor, bindViews wires the cancel button, the action button and the cover image, and
 * bindData fills the views from an ActionInfo and reports an exposure. The cancel and action
 * buttons both close the dialog before notifying their listeners, while a tap on the cover
 * forwards the action without closing.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.framework.common.ActionClickListener
import app.framework.common.DismissClickListener
import com.joynovel.app.R
import app.ui.binding.TextActionDialogBinding
import group.deny.app.analytics.AnalyticsHelper
import imageloader.GlideLoader
import model.ActionInfo
import transition.SchedulerProvider

class ActionDialogType1(activity: FragmentActivity) : ActionDialogBase(activity) {

    private lateinit var binding: TextActionDialogBinding

    /**
     * This runs from the base constructor right after inflateLayout, so binding is already set.
     */
    override fun bindViews() {

        binding.dialogActionCancel.setOnClickListener {
            dismiss()
            dismissListener?.onClick(it)
        }

        binding.dialogActionCheck.setOnClickListener {
            dismiss()
            onActionClick(it)
        }

        // There is no dismiss here, so the dialog stays open after a cover tap.
        binding.userActionCover.setOnClickListener { onActionClick(it) }

    }


    override fun inflateLayout() {
        binding = TextActionDialogBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_action_type1, null, false)
        )
        createDialog(binding.root)
    }

    override fun bindData(actionInfo: ActionInfo) {
        this.actionInfo = actionInfo

        binding.apply {
            userActionTitle.text = actionInfo.title
            userActionDesc.text = actionInfo.desc
            dialogActionCheck.text = actionInfo.buttonText

            // The placeholder banner drawable serves as the thumbnail until the real image
            // arrives, and centerCrop fills the cover view.
            GlideLoader.with(root.context)
                .load(actionInfo.image)
                .thumbnail(GlideLoader.with(context).asDrawable().load(ContextCompat.getDrawable(context, R.drawable.banner_placeholder)))
                .centerCrop()
                .placeholder(R.drawable.banner_placeholder)
                .transition(SchedulerProvider.io())
                .into(userActionCover)

            // The exposure is reported on every bindData call rather than on show, so binding
            // twice reports twice, even if the dialog is never shown.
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
