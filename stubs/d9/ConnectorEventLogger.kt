// Stand-in for the crash reporter's analytics event loggers and breadcrumb source (SDK internals, not served).
package d9

import android.os.Bundle
import java.util.concurrent.TimeUnit
import y8.AnalyticsBridge

/** Logs the crash reporter's events to analytics under the "clx" origin. */
class ConnectorEventLogger(private val bridge: AnalyticsBridge) {
    fun logEvent(name: String, params: Bundle) = bridge.logEvent("clx", name, params)
}

/** Hands events on to [logger]; [unit] is the unit of the event times. */
class TimedEventLogger(private val logger: ConnectorEventLogger, val unit: TimeUnit) {
    fun logEvent(name: String, params: Bundle) = logger.logEvent(name, params)
}

/** Holds the handler that gets the analytics events as breadcrumbs. */
class HandlerSource {
    var handler: ((String) -> Unit)? = null
}
