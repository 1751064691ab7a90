package app.book.model

/** The server's answer to a chapter or comment report. */
data class ReportChapter(val id: Int, val message: String)
