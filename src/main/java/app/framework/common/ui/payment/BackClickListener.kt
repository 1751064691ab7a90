/*
 * Treats a click as a back press on the fragment's activity, skipped when the fragment has none,
 * then reports the click to auto-tracking.
 */
package app.framework.common.ui.payment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(val fragment: PaymentFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
