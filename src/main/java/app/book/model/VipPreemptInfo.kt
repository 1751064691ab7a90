package app.book.model

/** The notice on a book that VIP members read ahead of others. */
data class VipPreemptInfo(val title: String, val content: String, val status: Int)
