package app.book.model

/** The VIP privileges panel: its title and one line per privilege. */
data class PrivilegeInfo(
    val title: String,
    val list: List<String>
)
