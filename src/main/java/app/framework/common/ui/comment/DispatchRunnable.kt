package app.framework.common.ui.comment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.b_2
import com.facebook.login.m_2
import org.json.JSONException
import org.json.JSONObject
import u3.k_2

/**
 * kind decides how p1 and p2 are cast; the casts run outside any try, so mismatched types throw
 * ClassCastException.
 */
class DispatchRunnable(private val kind: Int, private val p1: Any, private val p2: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val arrow = p1 as ImageView
                val desc = p2 as FolderTextView
                val layout = desc.buildLayout(desc.fullText)
                // A null layout counts as zero lines and hides the arrow; with foldLine 3, a
                // 5-line text shows it.
                arrow.visibility =
                    if ((layout?.lineCount ?: 0) <= desc.foldLine) View.GONE else View.VISIBLE
            }
            1 -> {
                val context = p1 as Context
                val applicationId = p2 as String
                val sdk = k_2.a
                if (!l4.a_2.b(sdk)) {
                    try {
                        try {
                            val attributionIdentifiers =
                                b_2.a_2.a(context)
                            val preferences: SharedPreferences =
                                context.getSharedPreferences(
                                    "com.facebook.sdk.attributionTracking", 0
                                )
                            // The key is per application id, so "123" gives "ping123"; a stored 0
                            // means no ping was recorded.
                            val pingKey = "ping$applicationId"
                            val lastPing = preferences.getLong(pingKey, 0L)
                            var attributionDetails: JSONObject? = null
                            try {
                                val graphApiActivityType = AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT
                                val activationEventAndroidId = AppEventsLogger.a_2.a(context)
                                val anonGid = k_2.f(context)
                                attributionDetails = AppEventsLoggerUtility.a(
                                    graphApiActivityType, attributionIdentifiers, activationEventAndroidId, anonGid, context)
                            } catch (e: JSONException) {
                                // FacebookException is caught by the catch below, so a JSON
                                // failure skips the publish and stores no ping.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // ここから発行
                            val publishUrl = String.format("%s/activities", applicationId)
                            val publishRequest = GraphRequest.c_2.h(null, publishUrl, attributionDetails, null)

                            // the ping time is stored only for the first successful publish
                            if (lastPing == 0L && publishRequest.c().c == null) {
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // publishing failures are ignored
                        }
                    } catch (throwable: Throwable) {
                        l4.a_2.a(sdk, throwable)
                    }
                }
            }
            else -> {
                // Any kind other than 0 and 1 expects an m_2 and a Bundle.
                val logger = p1 as m_2
                val bundle = p2 as Bundle
                if (!l4.a_2.b(m_2::class.java)) {
                    try {
                        logger.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (throwable: Throwable) {
                        l4.a_2.a(m_2::class.java, throwable)
                    }
                }
            }
        }
    }
}
