package group.deny.app.util

import android.content.Context
import android.content.Intent

object AppBadgeUtils {
    /** Asks the launcher to show [count] on the app icon (0 clears it), by the badge broadcast launchers listen for. */
    fun setBadgeCount(context: Context, count: Int) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        context.sendBroadcast(
            Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", context.packageName)
                .putExtra("badge_count_class_name", launcher.className)
        )
    }
}
