package app.book.model

/** One message of a feedback conversation, the user's or (isReply) support's; images are the urls attached to it. */
data class FeedbackItem(val id: Int, val content: String, val images: List<String>, val createTime: Long, val isReply: Boolean)
