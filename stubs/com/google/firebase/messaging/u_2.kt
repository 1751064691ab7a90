// Stand-in for Firebase Messaging's proxy-notification setup step (its own copy is not public).
package com.google.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/** Turns Google Play services' notification delegation on or off, records that it ran, then completes [source]. */
class u_2(private val context: Context, private val enabled: Boolean, private val source: TaskCompletionSource<Void?>) : Runnable {
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                context.getSystemService(NotificationManager::class.java)
                    ?.setNotificationDelegate(if (enabled) "com.google.android.gms" else null)
            }
            context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            source.trySetResult(null)
        }
    }
}
