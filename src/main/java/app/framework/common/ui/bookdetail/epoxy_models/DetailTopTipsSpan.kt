/*
 * Colored clickable text span that, on tap, runs the listener of its DetailTopTips and then
 * reports the tapped widget to Sensors Data click tracking.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import span.ColorClickableSpan

class DetailTopTipsSpan(val tips: DetailTopTips, textColor: Int, pressedColor: Int) :
    ColorClickableSpan(textColor, pressedColor, true) {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        this.tips.listener()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
