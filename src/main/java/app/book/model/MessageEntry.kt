package app.book.model

/** Unread count of one message type (1 system, 2 overview, 3 comment, 4 follow, 5 writer). */
data class MessageEntry(
    val type: Int,
    val count: Int
)
