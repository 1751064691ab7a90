/*
 * A bottom sheet dialog with five buttons, each given a listener object built from this dialog and
 * a number. The host sets onMenuClick to receive the chosen Action. onActionSelected,
 * actionListener and onAction are property delegates to onMenuClick, so setting any one of them
 * sets the same callback.
 */
package app.framework.common.ui.web

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.ui.binding.WebMenuBinding
import com.joynovel.app.R

/** The web page's more menu: refresh, forward, back and report; the choice goes to [onMenuClick]. */
class MenuDialog : DialogFragment() {
    var onMenuClick: ((Action) -> Unit)? = null
    /**
     * Delegated through ::onMenuClick, so reads and writes here and on the next two lines all go
     * to onMenuClick.
     */
    var onActionSelected by ::onMenuClick
    var actionListener by ::onMenuClick
    var onAction by ::onMenuClick

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.web_menu_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = WebMenuBinding.bind(view)
        binding.refresh.setOnClickListener(SwitchOnClickListener(this, 26))
        binding.forward.setOnClickListener(ActivityCenterClickListener(this, 20))
        binding.back.setOnClickListener(DialogClickListener(this, 21))
        binding.report.setOnClickListener(DetailClickListener(this, 26))
        binding.close.setOnClickListener(DialogClickListener2(this, 21))
    }

    /** A sheet across the bottom of the screen. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The sheet is full width and only as tall as its content, pinned to the bottom edge;
            // this is done in onStart because the dialog window exists by then.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // With allowStateLoss the dismissal still goes through after the state was saved;
        // otherwise dismiss() is used.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /**
     * Forwards to dismissInternal with the same arguments.
     */
    fun A(allowStateLoss: Boolean, fromOnDismiss: Boolean) = dismissInternal(allowStateLoss, fromOnDismiss)

    /** A menu entry's arguments and what runs with them. */
    class Config(val arguments: Bundle?, val callback: (Bundle) -> Unit)
}
