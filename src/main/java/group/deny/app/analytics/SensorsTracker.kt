package group.deny.app.analytics

/** The Sensors Data tracking of [AnalyticsHelper], under the name some screens use. */
typealias SensorsTracker = AnalyticsHelper
