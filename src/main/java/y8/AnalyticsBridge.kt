package y8

import com.google.firebase.analytics.connector.AnalyticsConnector

/** Firebase's AnalyticsConnector under its obfuscated name. */
typealias AnalyticsBridge = AnalyticsConnector

/** registerAnalyticsConnectorListener under its obfuscated name. */
fun AnalyticsBridge.register(name: String, listener: AnalyticsConnector.AnalyticsConnectorListener) =
    registerAnalyticsConnectorListener(name, listener)
