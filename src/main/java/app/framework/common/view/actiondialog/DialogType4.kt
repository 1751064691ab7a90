/*
 * A user-action dialog that shows the action's title over a one-row list. inflateLayout builds the
 * binding and the dialog, bindViews wires cancel and the list layout, and bindData fills the
 * title, creates the single-row adapter and logs an exposure. binding is lateinit, so
 * inflateLayout must run before the other two. Tapping the row dismisses the dialog and passes the
 * click to onActionClick.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ActionClickListener
import app.framework.common.DismissClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.ui.binding.DialogTypeListBinding
import com.joynovel.app.R
import group.deny.app.analytics.AnalyticsHelper
import model.ActionInfo

/** User-action dialog type 4: a title over the action's row; the row acts, cancel closes. */
class DialogType4(activity: FragmentActivity) : ActionDialogBase(activity) {
    private lateinit var binding: DialogTypeListBinding

    override fun inflateLayout() {
        binding = DialogTypeListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false)
        )
        createDialog(binding.rootView)
    }

    override fun bindViews() {
        binding.cancelAction.setOnClickListener(DetailClickListener(this, 27))
        binding.typeList.layoutManager = LinearLayoutManager(context)
    }

    override fun bindData(actionInfo: ActionInfo) {
        this.actionInfo = actionInfo
        binding.userActionTitle.text = actionInfo.title
        binding.typeList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // There is always exactly one row: the action itself.
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}
            // The row shows buttonText, or desc when buttonText is empty.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = actionInfo.buttonText.ifEmpty { actionInfo.desc }
                // The dialog is dismissed before the click is handled.
                holder.itemView.setOnClickListener { dismiss(); onActionClick(it) }
            }
        }
        // An exposure is logged each time data is bound, with type "4" and the action's report
        // fields.
        AnalyticsHelper.trackExposure(actionInfo.id.toString(), "4", actionInfo.reportSource, actionInfo.reportTag, actionInfo.reportExtra)
    }

    override fun setDismissListener(dismissListener: DismissClickListener) {
        this.dismissListener = dismissListener
    }

    override fun setClickListener(actionClickListener: ActionClickListener) {
        this.clickListener = actionClickListener
    }
}
