package app.framework.common.ui.payment.log

/** How the last page request of a paged list ended. */
enum class PageState { EMPTY, COMPLETE, ERROR }
