package app.book.model

/** An activity of the activity centre; status 2 means it is over. */
data class ActivityItem(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val status: Int
)
