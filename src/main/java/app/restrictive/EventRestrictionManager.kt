/*
 * Keeps restrictive-parameter rules per event name, parsed from the fetched app settings.
 * loadRules clears and refills rules and processEventNames from the settings JSON.
 * getRestrictiveParam then scans rules for a matching event and parameter, and until loadRules
 * succeeds it returns null. Both methods do nothing once CrashReporter flags this object.
 */
package app.restrictive

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.j0_2
import java.util.concurrent.CopyOnWriteArraySet
import l4.CrashReporter
import org.json.JSONObject
import u3.BackgroundExecutors

object EventRestrictionManager {
    val rules: ArrayList<EventRule> = ArrayList()
    /**
     * Holds event names whose settings entry has a process_event_name key, whether or not they
     * have a restrictive_param.
     */
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet<String>()
    var enabled = false

    fun getRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashReporter.isObjectCrashing(this)) {
            return null
        }
        return try {
            // Iterate over a copy so that a concurrent reload does not disturb the lookup
            for (r in ArrayList(rules)) {
                // A null eventName never matches, because every stored rule name is non-null.
                if (r != null && eventName == r.eventName) {
                    for (key in r.params.keys) {
                        if (paramName == key) {
                            return r.params[key]
                        }
                    }
                }
            }
            null
        } catch (e: java.lang.Exception) {
            null
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(this, e)
            null
        }
    }

    fun loadRules() {
        if (CrashReporter.isObjectCrashing(this)) {
            return
        }
        try {
            val settings = FetchedAppSettingsManager.f(BackgroundExecutors.getApplicationId(), false)
            // A missing settings object or an empty string leaves the existing rules untouched.
            if (settings == null) {
                return
            }
            val restrictiveParams = settings.m
            if (restrictiveParams == null || restrictiveParams.isEmpty()) {
                return
            }
            var json = JSONObject(restrictiveParams)

            // Clearing happens only after the JSON parses, so malformed input keeps the old rules.
            rules.clear()
            processEventNames.clear()
            for (eventName in json.keys()) {
                val respParams: JSONObject? = json.getJSONObject(eventName)
                if (respParams != null) {
                    val restrictiveParams = respParams.optJSONObject("restrictive_param")
                    val r = EventRule(eventName, HashMap())
                    // Events without restrictive_param get no rule but can still be added to
                    // processEventNames.
                    if (restrictiveParams != null) {
                        r.params = j0_2.i(restrictiveParams)
                        rules.add(r)
                    }
                    if (respParams.has("process_event_name")) {
                        processEventNames.add(eventName)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(this, e)
        }
    }

    class EventRule(val eventName: String, params: HashMap<String, String>) {
        var params: Map<String, String> = params
    }
}
