/*
 * Confirmation dialog for removing history entries, shown through showDialog with a hint text. Its
 * buttons and check box are wired in setupViews.
 */
package app.framework.common.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.ui.binding.DialogLibraryBinding
import com.joynovel.app.R

/** Asks before the selected books leave the history; the check box also deletes their downloads. */
class HistoryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {
    var deleteListener: DeleteListener? = null
    /**
     * This is a plain field, so after recreation the hint falls back to empty.
     */
    private var hint = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding =
        DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library, container, false))

    fun showDialog(manager: FragmentManager, hint: String) {
        // Adding an already-added fragment again would throw, so a second call while the dialog is
        // shown does nothing.
        if (isAdded) return
        // Stored before the dialog is shown so that setupViews can read it.
        this.hint = hint
        showNow(manager, "HistoryDeleteDialog")
    }

    override fun setupViews() {
        mBinding.deleteHint.text = hint
        mBinding.checkBoxGroup.setOnClickListener(DialogClickListener(this, 2))
        mBinding.deleteButton.setOnClickListener(ActivityCenterClickListener(this, 4))
        mBinding.cancelButton.setOnClickListener(SwitchOnClickListener(this, 8))
    }
}
