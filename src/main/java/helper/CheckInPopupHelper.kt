package helper

import android.app.Activity
import android.content.ActivityNotFoundException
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
        val uri = Uri.parse(url.trim()).buildUpon().appendQueryParameter("source_page", source).build()
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
