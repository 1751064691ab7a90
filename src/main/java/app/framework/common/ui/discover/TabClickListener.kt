/*
 * Moves the discover fragment's main pager to the clicked tab's fixed index; the local target
 * inside let shadows the fragment property.
 */
package app.framework.common.ui.discover

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.abs

class TabClickListener(
    val target: DiscoverFragment,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) { // 切换到被点击的标签页，相邻页时平滑滚动
        target.binding!!.mainTypePager.let {
            val current = it.currentItem
            val target = position
            // Scrolls smoothly only between neighbouring pages: 2 to 3 animates, while 2 to 5
            // jumps.
            it.setCurrentItem(target, abs(current - target) == 1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
