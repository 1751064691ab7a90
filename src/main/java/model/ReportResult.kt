package model

/** The server's answer to a reported action. */
data class ReportResult(val id: Int, val message: String)
