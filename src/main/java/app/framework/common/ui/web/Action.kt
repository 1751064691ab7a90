package app.framework.common.ui.web

/** The choices of the web page menu. */
enum class Action { BACK, FORWARD, REFRESH, REPORT }
