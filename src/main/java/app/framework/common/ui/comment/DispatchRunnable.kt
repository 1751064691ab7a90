/*
 * Runs one of three unrelated jobs chosen by kind, casting the two untyped arguments to what that
 * job needs, so a wrong argument type throws ClassCastException. Kind 0 shows or hides the fold
 * arrow of a FolderTextView description. Kind 1 publishes a Facebook install event and stores the
 * time of the first success for each application id. Any other kind logs a Facebook login
 * heartbeat.
 */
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
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException
import org.json.JSONObject
import com.facebook.FacebookSdk

class DispatchRunnable(private val kind: Int, private val p1: Any, private val p2: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val arrow = p1 as ImageView
                val desc = p2 as FolderTextView
                val layout = desc.buildLayout(desc.fullText)
                // The arrow is shown only when the full text lays out to more lines than foldLine,
                // and a null layout counts as 0 lines. For example, 5 lines with foldLine 3 shows
                // the arrow, and 3 lines hides it.
                arrow.visibility =
                    if ((layout?.lineCount ?: 0) <= desc.foldLine) View.GONE else View.VISIBLE
            }
            1 -> {
                val context = p1 as Context
                val applicationId = p2 as String
                val sdk = FacebookSdk
                // If the crash shield already marks the SDK object as crashing, the job does
                // nothing. A Throwable that escapes the body goes to the shield instead of
                // propagating.
                if (!CrashShieldHandler.isObjectCrashing(sdk)) {
                    try {
                        try {
                            val attributionIdentifiers =
                                AttributionIdentifiers.getAttributionIdentifiers(context)
                            val preferences: SharedPreferences =
                                context.getSharedPreferences(
                                    "com.facebook.sdk.attributionTracking", 0
                                )
                            // Each application id has its own key, so a ping stored for one id
                            // does not affect another.
                            val pingKey = "ping$applicationId"
                            // A value of 0 means no successful publish has been recorded.
                            val lastPing = preferences.getLong(pingKey, 0L)
                            var attributionDetails: JSONObject? = null
                            try {
                                val graphApiActivityType = AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT
                                val activationEventAndroidId = AppEventsLogger.getAnonymousAppDeviceGUID(context)
                                val anonGid = FacebookSdk.getLimitEventAndDataUsage(context)
                                attributionDetails = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                                    graphApiActivityType, attributionIdentifiers, activationEventAndroidId, anonGid, context)
                            } catch (e: JSONException) {
                                // Rethrowing as FacebookException lets the enclosing catch ignore
                                // JSON failures like any other publish error.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // ここから発行
                            val publishUrl = String.format("%s/activities", applicationId)
                            // The request is always built, but && sends it only when lastPing is
                            // 0. executeAndWait blocks the thread that runs this runnable.
                            val publishRequest = GraphRequest.newPostRequest(null, publishUrl, attributionDetails, null)

                            // the ping time is stored only for the first successful publish
                            if (lastPing == 0L && publishRequest.executeAndWait().error == null) {
                                val editor = preferences.edit()
                                // Stores wall-clock milliseconds; apply writes to disk in the
                                // background.
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // publishing failures are ignored
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(throwable, sdk)
                    }
                }
            }
            else -> {
                // Any kind other than 0 and 1 expects the login logger's InternalAppEventsLogger and a Bundle.
                val logger = p1 as InternalAppEventsLogger
                val bundle = p2 as Bundle
                // Uses the same crash-shield pattern as kind 1, keyed on the logger object.
                if (!CrashShieldHandler.isObjectCrashing(logger)) {
                    try {
                        logger.logEventImplicitly("fb_mobile_login_heartbeat", bundle)
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(throwable, logger)
                    }
                }
            }
        }
    }
}
