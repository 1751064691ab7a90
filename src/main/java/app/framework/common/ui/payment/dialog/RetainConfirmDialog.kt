/*
 * Binds the leave layout through LeaveDialogBinding and forwards its two texts to the listener:
 * the leave text calls onConfirm and the stay text calls onCancel.
 */
package app.framework.common.ui.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.LeaveDialogBinding
import com.joynovel.app.R

/** Asks whether the reader really leaves the offer. */
class RetainConfirmDialog : DialogFragment() {
    interface Listener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Set by the host after creation; while it is null neither text does anything on click, and
     * the dialog never dismisses itself.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LeaveDialogBinding.bind(inflater.inflate(R.layout.leave_dialog, container, false)).apply {
            leaveText.setOnClickListener { listener?.onConfirm() }
            stayText.setOnClickListener { listener?.onCancel() }
        }.root
}
