package app.framework.common.ui.bookdetail

/** The detail page's extras beside the book; an activity links the book to a ranking event. */
class BookDetailInfo {
    data class ActivityInfo(val type: Int, val title: String) {
        companion object {
            const val WEEKLY = 1
            const val LIMIT_TIME_RANK_EVENT = 2
        }
    }
}
