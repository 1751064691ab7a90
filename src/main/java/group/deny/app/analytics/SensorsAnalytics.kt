package group.deny.app.analytics

typealias SensorsAnalytics = AnalyticsHelper
