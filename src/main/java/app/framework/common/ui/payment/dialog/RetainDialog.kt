package app.framework.common.ui.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.dialog.DialogClickListener
import com.joynovel.app.R

/** The offer made to a reader who leaves the payment: stay and take it, or leave. */
class RetainDialog : DialogFragment() {
    interface Listener {
        fun onLeave()
        fun onRetain()
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.retain_dialog, container, false).apply {
            findViewById<TextView>(R.id.retain_title)!!.text = arguments?.getString("title")
            findViewById<TextView>(R.id.retain_desc)!!.text = arguments?.getString("desc")
            findViewById<View>(R.id.retain_stay)!!.setOnClickListener(DialogClickListener(this@RetainDialog, 7))
            findViewById<View>(R.id.retain_leave)!!.setOnClickListener { listener?.onLeave() }
        }

    /** Hides the offer while the leave confirmation is asked, and shows it again. */
    fun setHidden(hidden: Boolean) {
        dialog?.window?.decorView?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun newInstance(title: String, desc: String) = RetainDialog().apply { arguments = bundleOf("title" to title, "desc" to desc) }
    }
}
