/*
 * Sets the launcher icon's badge number by broadcasting it with this app's package and launch
 * activity.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent

/** The launcher icon's badge, set through the launchers' badge broadcast. */
object AppBadgeUtils {
    @JvmStatic
    fun setBadgeCount(context: Context, count: Int) {
        // Without a launch intent there is no activity to badge, so nothing is sent.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", count)
            putExtra("badge_count_package_name", context.packageName)
            putExtra("badge_count_class_name", launcher.className)
        })
    }
}
