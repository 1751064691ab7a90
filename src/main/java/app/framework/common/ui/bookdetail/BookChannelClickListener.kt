package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem
import app.framework.common.ui.settings.SettingsFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** One click listener for several screens; [kind] picks the branch and the type [target] is cast to. */
class BookChannelClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as HistoryFragment).requireActivity().onBackPressed()
            9 -> with(target as BookChannelFreeItem) {
                listener?.invoke(book, recommend, sensorData.itemLoc.toString(), sensorData)
            }
            else -> with(target as SettingsFragment) {
                startActivity(Intent(requireContext(), FeedBackActivity::class.java))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
