package model

/** Whether the server accepted a report. */
data class ResultModel(val success: Boolean)
