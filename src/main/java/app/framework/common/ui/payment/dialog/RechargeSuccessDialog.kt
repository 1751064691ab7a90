/*
 * Inflates the recharge success layout as this dialog's content and hands its positive button a
 * ClickDispatcher built from this dialog and 17; the dialog keeps no state of its own.
 */
package app.framework.common.ui.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import com.joynovel.app.R

/** Tells that a top-up went through; its button closes it. */
class RechargeSuccessDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.recharge_success_dialog, container, false).apply {
            // The !! makes a layout without dialog_recharge_positive fail here with a
            // NullPointerException.
            findViewById<View>(R.id.dialog_recharge_positive)!!.setOnClickListener(ClickDispatcher(this@RechargeSuccessDialog, 17))
        }
}
