package history

/** A book the user looked at, as the search history keeps it: id, name, subcategory and cover. */
data class HistoryBookEntity(val id: Int, val name: String, val subclassName: String, val cover: String)
