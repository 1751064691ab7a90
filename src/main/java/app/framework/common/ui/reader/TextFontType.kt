package app.framework.common.ui.reader

/** The reader's text fonts: the system one, Lato and Libre. */
enum class TextFontType { SYSTEM, LATO, LIBRE }
