/*
 * Click handler for an ad row: when ad is non-null it passes it to the group's onItemClick
 * callback, then reports the click to SensorsData auto-tracking in every case.
 */
package app.framework.common.ui.rewards.epoxy

import android.view.View
import app.framework.common.ui.rewards.domain.AdItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MissionAdsClickListener(val ad: AdItem?, val group: MissionAdsGroupItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        ad?.let {
            group.onItemClick?.invoke(it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
