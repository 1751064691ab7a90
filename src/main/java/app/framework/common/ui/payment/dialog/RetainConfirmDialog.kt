package app.framework.common.ui.payment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.joynovel.app.R

/** Asks whether the reader really leaves the offer. */
class RetainConfirmDialog : DialogFragment() {
    interface Listener {
        fun onCancel()
        fun onConfirm()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.retain_confirm_leave)
            .setPositiveButton(R.string.retain_leave) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.retain_stay) { _, _ -> listener?.onCancel() }
            .create()
}
