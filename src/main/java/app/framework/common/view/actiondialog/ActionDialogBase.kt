/*
 * Base for the centred action dialogs. The constructor has the subclass inflate its layout and
 * wire its clicks before anything else runs, and createDialog wraps the root view in a
 * CenterDialog that show and dismiss then drive. Subclasses keep the listeners and the bound
 * ActionInfo in the shared fields. onActionClick logs the tap with the page name and then hands it
 * to clickListener.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import group.deny.app.analytics.AnalyticsHelper
import model.ActionInfo

abstract class ActionDialogBase(activity: FragmentActivity) : ActionDialog {

    protected val context: Context = activity
    protected lateinit var baseDialog: CenterDialog

    var dismissListener: View.OnClickListener? = null
    var clickListener: View.OnClickListener? = null
    var actionInfo: ActionInfo? = null
    private var page = ""


    /**
     * This runs inside the superclass constructor, before any subclass initializer. A subclass
     * field that has an initializer would be reset after inflateLayout set it, so bindings stay
     * lateinit without one. inflateLayout must call createDialog, or show and dismiss throw on the
     * uninitialized baseDialog.
     */
    init {
        inflateLayout()
        bindViews()
    }

    protected fun createDialog(view: ViewGroup) {
        baseDialog = CenterDialog(context, view).apply {
            val params = window?.attributes?.apply {
                x = 0
                y = 0
                gravity = Gravity.CENTER
            }
            window?.attributes = params
            // CenterDialog.onCreate sets this back to true when the dialog is first shown.
            setCanceledOnTouchOutside(false)
        }
    }

    protected abstract fun inflateLayout()

    protected abstract fun bindViews()

    override fun dismiss() {
        baseDialog.dismiss()
    }

    override fun show() {
        baseDialog.show()
    }

    override fun setPage(page: String) {
        this.page = page
    }

    /**
     * Nothing happens without clickListener, and the event is logged only when actionInfo is also
     * bound. Inside the inner let, it is the ActionInfo; the outer it that receives onClick is the
     * listener.
     */
    fun onActionClick(view: View) {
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
