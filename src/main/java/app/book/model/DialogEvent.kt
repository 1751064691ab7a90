package app.book.model

/** One event that may open a dialog, with the dialog ids it opens. */
data class DialogEvent(
    val event: String,
    val dialogIds: List<Int>
)
