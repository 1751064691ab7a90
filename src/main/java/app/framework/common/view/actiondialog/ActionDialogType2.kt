/*
 * Image action dialog on the type-2 layout, built like the type-1 dialog. The base constructor
 * inflates the layout and wraps it in a CenterDialog, bindViews wires cancel, confirm and cover
 * taps, and bindData copies the title, description, button text and image from the ActionInfo.
 * Cancel and confirm close the dialog before calling their listeners, while a cover tap only
 * forwards the action.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.framework.common.ActionClickListener
import app.framework.common.DismissClickListener
import com.joynovel.app.R
import app.ui.binding.ImageActionDialogBinding
import group.deny.app.analytics.AnalyticsHelper
import imageloader.GlideLoader
import model.ActionInfo
import transition.SchedulerProvider

class ActionDialogType2(activity: FragmentActivity) :
    ActionDialogBase(activity) {

    private lateinit var binding: ImageActionDialogBinding


    /**
     * This runs from the base constructor after inflateLayout, so binding is already assigned.
     */
    override fun bindViews() {
        binding.dialogCancel.setOnClickListener {
            dismiss()
            dismissListener?.onClick(it)
        }

        binding.dialogCheck.setOnClickListener {
            dismiss()
            onActionClick(it)
        }

        // The cover tap does not dismiss, so the dialog stays open.
        binding.userActionCover.setOnClickListener { onActionClick(it) }

    }


    override fun inflateLayout() {
        binding = ImageActionDialogBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.dialog_user_action_type2,
                null,
                false
            )
        )
        createDialog(binding.root)
    }

    override fun bindData(actionInfo: ActionInfo) {
        this.actionInfo = actionInfo

        binding.apply {

            dialogCheck.text = actionInfo.buttonText
            userActionTitle.text = actionInfo.title
            userActionDesc.text = actionInfo.desc
            // Unlike type 1 there is no thumbnail and no centerCrop, and the banner placeholder
            // also stands in when the load fails.
            GlideLoader.with(root.context)
                .load(actionInfo.image)
                .placeholder(R.drawable.banner_placeholder)
                .error(R.drawable.banner_placeholder)
                .transition(SchedulerProvider.io())
                .into(userActionCover)

            // This is reported each time bindData runs, whether or not the dialog is later shown.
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
