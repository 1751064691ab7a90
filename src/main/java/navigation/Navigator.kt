package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.framework.common.ui.web.ExternalWebActivity
import com.joynovel.app.R

/** Opens a link: the app's own navigation links in the app, web links in the in-app browser. */
class Navigator {
    /** False when the link is empty or nothing in the app handles it; [source] names the page it was opened from. */
    fun navigate(context: Context, link: String?, source: String? = null): Boolean {
        if (link.isNullOrBlank()) return false
        val uri = Uri.parse(link)
        if (uri.scheme == "http" || uri.scheme == "https") {
            ExternalWebActivity.start(context, link)
            return true
        }
        if (uri.scheme != context.getString(R.string.navigation_uri_scheme)) return false
        val intent = Intent("elritix.intent.action.NAVIGATION", uri)
            .setPackage(context.packageName)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .putExtra("source_page", source)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
