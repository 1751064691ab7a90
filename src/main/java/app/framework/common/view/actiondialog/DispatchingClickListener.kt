/*
 * Click handler whose behaviour depends on type; it casts delegate to the class that type expects,
 * and a delegate of the wrong class throws ClassCastException.
 */
package app.framework.common.view.actiondialog

import android.view.View
import com.facebook.internal.WebDialog
import com.belvenix.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DispatchingClickListener(private val delegate: View.OnCreateContextMenuListener, private val type: Int): View.OnClickListener {
    override fun onClick(it: View?) {
        // For type 0, it calls A on a DialogType6 with both flags false, forwards the click to its
        // listener and records it with Sensors Data.
        if (type == 0) {
            delegate as DialogType6
            delegate.A(false, false)
            delegate.listener?.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        // For type 1, it cancels a Facebook WebDialog and records no click.
        if (type == 1) {
            delegate as WebDialog
            delegate.cancel()
            return
        }
        // Any other type treats delegate as a NotificationFragment and triggers back navigation on
        // its activity.
        delegate as NotificationFragment
        delegate.requireActivity().onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
