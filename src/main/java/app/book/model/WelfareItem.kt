package app.book.model

/** One day of the check-in row: the day, its premium and whether it was signed. */
data class WelfareItem(val day: Int, val premium: String, val status: Int)
