/*
 * Click handler for a payment confirm dialog. It marks a payment as pending on the fragment, sets
 * the confirmation in the view model, shows the loading state, and then reports the click to
 * Sensors analytics.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmDialogClickListener(
    private val fragment: WelvaNoFragment
) : DialogInterface.OnClickListener {
    /**
     * Every button routed here runs the same steps; the dialog and the button index are only used
     * by the tracker.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.hasPaymentPending = true
        fragment.readerViewModel.setPaymentConfirmed(true)
        fragment.stateHelper.showLoading()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
