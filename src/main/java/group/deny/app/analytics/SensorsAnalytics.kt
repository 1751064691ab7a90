package group.deny.app.analytics

/** The Sensors Data tracking of [AnalyticsHelper], under the name the comment sheet uses. */
typealias SensorsAnalytics = AnalyticsHelper
