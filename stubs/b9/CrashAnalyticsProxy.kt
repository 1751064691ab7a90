// Stand-in for the crash reporter's analytics proxy and connector listener (SDK internals, not served).
package b9

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import d9.HandlerSource
import d9.TimedEventLogger

/** Breadcrumb handlers waiting for analytics, then its source and event logger. */
class CrashAnalyticsProxy {
    val pendingHandlers = mutableListOf<(String) -> Unit>()
    var handlerSource: HandlerSource? = null
    var eventLogger: TimedEventLogger? = null
}

/** Hands each analytics event's name on to the source's handler as a breadcrumb. */
class AnalyticsListener : AnalyticsConnector.AnalyticsConnectorListener {
    var handlerSource: HandlerSource? = null
    var eventLogger: TimedEventLogger? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        extras?.getString("name")?.let { handlerSource?.handler?.invoke(it) }
    }
}
