package group.deny.highlight

import android.view.View
import com.belvenix.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Shared click listener; [kind] selects the action run on [target]. */
class HighlightClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 1: the overview's follow shortcut opens the followed-authors messages.
        if (kind == 1) with(target as NotificationFragment) {
            registerForActivityResult.launch(createTypeIntent(4))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
