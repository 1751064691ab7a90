/*
 * Full-width action dialog pinned to the top of the screen, built directly on Dialog instead of
 * CenterDialog. The views are inflated when the object is constructed, so bindData can fill them
 * before the first show. onCreate runs on that first show: it installs the layout, makes the
 * window transparent and translucent under the system bars, pads the content below the status bar,
 * and only then wires the buttons. onActionClick repeats the base class steps: log the click with
 * page and id, then call clickListener.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.framework.common.ActionClickListener
import app.framework.common.DismissClickListener
import com.joynovel.app.R
import app.ui.binding.DialogActionBinding
import group.deny.app.analytics.AnalyticsHelper
import imageloader.GlideLoader
import model.ActionInfo
import transition.SchedulerProvider
import utils.StatusBarUtils

class ActionDialogType5(activity: FragmentActivity) : Dialog(activity), ActionDialog {

    /**
     * This is inflated in a property initializer after the Dialog constructor, so the dialog's
     * context exists and the views are ready before onCreate.
     */
    private val binding = DialogActionBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_user_action_type5, null, false)
    )

    private var dismissListener: View.OnClickListener? = null

    var clickListener: View.OnClickListener? = null

    var actionInfo: ActionInfo? = null

    /**
     * Written only through setPage and read when a click is logged.
     */
    var page: String = ""
        private set

    override fun bindData(actionInfo: ActionInfo) {
        this.actionInfo = actionInfo

        binding.apply {
            dialogActionCheck.text = actionInfo.buttonText
            userTitle.text = actionInfo.title
            userDesc.text = actionInfo.desc
            GlideLoader.with(context)
                .load(actionInfo.image)
                .placeholder(R.color.color_F2F2F2)
                .error(R.color.color_F2F2F2)
                .transition(SchedulerProvider.io())
                .into(binding.userCover)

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

    /**
     * The platform runs this on the first show, and the button listeners are attached only here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A touch outside closes this dialog without calling dismissListener, which only the
        // cancel button notifies.
        setCanceledOnTouchOutside(true)

        window?.apply {
            //设置背景透明,宽度撑满全屏
            setBackgroundDrawable(ColorDrawable())
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
            // Translucent status and navigation bars let the window extend behind them, which is
            // why the content gets a top padding below.
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        //根据状态栏高度设置组件顶部间距
        binding.content.apply {
            // This keeps the existing side and bottom padding and replaces only the top, with the
            // status bar height.
            setPadding(paddingLeft,
                StatusBarUtils.getStatusBarHeight(),
                paddingRight, paddingBottom)
        }

        binding.dialogActionCancel.setOnClickListener {
            dismiss()
            dismissListener?.onClick(it)
        }

        // Unlike the cancel button, this does not dismiss, so the dialog stays open unless the
        // listener closes it.
        binding.dialogActionCheck.setOnClickListener { onActionClick(it) }
    }

    override fun setPage(page: String) {
        this.page = page
    }

    /**
     * Same steps as ActionDialogBase.onActionClick: nothing happens without clickListener, and the
     * analytics event also needs actionInfo.
     */
    private fun onActionClick(view: View) {
        clickListener?.let {
            actionInfo?.let {
                val bundle = bundleOf(
                    "position" to page,
                    "event_id" to it.id.toString()
                )
                AnalyticsHelper.logEvent("event_dialog_click", bundle)
            }

            it.onClick(view)
        }

    }

}
