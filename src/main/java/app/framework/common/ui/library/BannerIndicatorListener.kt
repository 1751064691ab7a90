package app.framework.common.ui.library

import app.book.model.ActOperationList
import elritix.io.component.widget.BannerView
import group.deny.app.analytics.AnalyticsHelper

/** Reports the exposure of each operation banner page as it comes into view; kind 1 is the Me tab's banner. */
class BannerIndicatorListener(val kind: Int, val target: Any, val operations: ActOperationList) :
    BannerView.OnIndicatorPositionChangedListener {

    override fun onPositionChanged(position: Int) {
        val operation = operations.list.getOrNull(position) ?: return
        val type = if (kind == 1) "2" else "1"
        AnalyticsHelper.trackExposure(operation.id.toString(), type, position.toString(), "", operation.groupId.toString())
    }
}
