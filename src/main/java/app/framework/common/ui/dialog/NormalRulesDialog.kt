/*
 * Dialog showing an activity's rules. Each missing argument falls back separately to its check-in
 * string, so a bundle with only a title shows that title with the check-in description. The close
 * button goes through an ActivityCenterClickListener that holds this dialog.
 */
package app.framework.common.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.ui.binding.RulesDialogBinding
import com.joynovel.app.R

/** The rules of an activity: "rule_title" and "rule_desc" arguments, the check-in rules when they are absent. */
class NormalRulesDialog : BaseDialogFragment<RulesDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RulesDialogBinding =
        RulesDialogBinding.bind(inflater.inflate(R.layout.dialog_rules, container, false))

    override fun setupViews() {
        mBinding.ruleTitle.text = arguments?.getString("rule_title") ?: getString(R.string.check_in_rules_title)
        mBinding.ruleDesc.text = arguments?.getString("rule_desc") ?: getString(R.string.check_in_rules_desc)
        mBinding.rulesClose.setOnClickListener(ActivityCenterClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, as the app's other centred dialogs.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Passes manager and tag straight to DialogFragment.show.
     */
    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    /**
     * With allowStateLoss true it uses dismissAllowingStateLoss, which does not throw after the
     * host's state is saved; fromOnDismiss is not read.
     */
    fun A(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
