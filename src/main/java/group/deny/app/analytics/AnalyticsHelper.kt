package group.deny.app.analytics

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sends the app's own events to SensorsData; with no SDK set up they go nowhere.
 */
object AnalyticsHelper {

    @JvmStatic
    fun logEvent(name: String, params: Bundle? = null) {
        val properties = JSONObject()
        params?.keySet()?.forEach { properties.put(it, params.get(it)) }
        SensorsDataAPI.sharedInstance().track(name, properties)
    }

    @JvmStatic
    fun trackExposure(id: String, type: String, source: String, tag: String, extra: String) =
        track("operation_exposure", id, type, source, tag, extra)

    @JvmStatic
    fun trackClick(id: String, type: String, source: String, tag: String, extra: String) =
        track("operation_click", id, type, source, tag, extra)

    private fun track(event: String, id: String, type: String, source: String, tag: String, extra: String) {
        SensorsDataAPI.sharedInstance().track(
            event,
            JSONObject().put("event_id", id).put("event_type", type).put("source", source).put("tag", tag).put("extra", extra)
        )
    }
}
