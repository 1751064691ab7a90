package helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link from a banner, popup or message inside this app.
 */
class CheckInPopupHelper {

    /**
     * Returns false, opening nothing, when the link is blank or no screen of this app takes it.
     */
    fun open(context: Context, url: String?, source: String = ""): Boolean {
        if (url.isNullOrBlank()) return false
        val builder = Uri.parse(url.trim()).buildUpon()
        if (source.isNotEmpty()) builder.appendQueryParameter("source_page", source)
        val intent = Intent(Intent.ACTION_VIEW, builder.build()).setPackage(context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
