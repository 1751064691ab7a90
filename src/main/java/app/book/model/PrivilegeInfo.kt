package app.book.model

/** The privileges a VIP membership brings: a title and one line per privilege. */
data class PrivilegeInfo(val title: String, val list: List<String>)
