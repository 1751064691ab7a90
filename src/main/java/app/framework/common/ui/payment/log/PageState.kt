package app.framework.common.ui.payment.log

enum class PageState { EMPTY, COMPLETE, ERROR }
