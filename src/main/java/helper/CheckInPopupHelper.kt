package helper

import android.content.Context
import navigation.Navigator

/**
 * Opens a link from a banner, popup or message inside this app: the app's own links through the
 * navigation filters of its pages, web links in the in-app browser.
 */
class CheckInPopupHelper {

    /**
     * Returns false, opening nothing, when the link is blank or no screen of this app takes it.
     */
    fun open(context: Context, url: String?, source: String = ""): Boolean =
        Navigator().navigate(context, url?.trim(), source)
}
