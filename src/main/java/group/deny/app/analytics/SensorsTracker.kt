package group.deny.app.analytics

/** The Sensors Data tracking of [AnalyticsHelper], under the name some screens use (SensorsAnalytics.kt has the other). */
typealias SensorsTracker = AnalyticsHelper
