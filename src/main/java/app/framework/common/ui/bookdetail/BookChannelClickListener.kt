package app.framework.common.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem
import app.framework.common.ui.settings.SettingsFragment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** One click listener for several screens; [kind] picks the branch and the type [target] is cast to. */
class BookChannelClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as HistoryFragment).requireActivity().onBackPressed()
            9 -> with(target as BookChannelFreeItem) {
                listener?.invoke(book, recommend, sensorData.itemLoc.toString(), sensorData)
            }
            // Contact us: a mail to the support address, which is copied too (as the About page's contact does)
            else -> with(target as SettingsFragment) {
                val address = getString(R.string.about_copyright_des)
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")), "Please select mail application"))
                requireContext().getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("user-id", address))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
