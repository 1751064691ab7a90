package group.deny.app.analytics

/** The Sensors Data tracking of [AnalyticsHelper], under the names some screens use. */
typealias SensorsTracker = AnalyticsHelper
