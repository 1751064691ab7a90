/*
 * Reads the ad-tracking setting on the IO dispatcher, then stores it as the is_allow_track profile
 * property through the analytics API.
 */
package group.deny.app.analytics

import android.content.Context

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import org.json.JSONException
import org.json.JSONObject

suspend fun putPushEnableAndAllowTrack(context: Context) {
  val isAllowTrack = withContext(Dispatchers.IO) {
    isAllowTrack(context)
  }

  try {
    val allowTrack = JSONObject().apply {
      put("is_allow_track", isAllowTrack)
    }
    // Nothing is sent when sensorsApi is null.
    AnalyticsHelper.sensorsApi?.profileSet(allowTrack)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}
