package app.framework.common.ui.home

/**
 * What a book exposure or click reports: the book, its rank and place in the list, and the ids of
 * the module, position, tab, ranking and data type it was shown under.
 */
data class SensorData(
    val bookId: String,
    val rankNum: Int,
    val itemLoc: Int,
    val exId: String? = null,
    val posId: String? = null,
    val tabId: String? = null,
    val rankId: String? = null,
    val dataType: String? = null,
)
