package app.framework.common.ui.web

/** The web page menu's actions. */
enum class Action { REFRESH, FORWARD, BACK, REPORT }
