package app.framework.common.ui.home

/** Where a book was shown or clicked: its rank and slot, and the recommendation or ranking behind it. */
data class SensorData(
    val bookId: String,
    val rankNum: Int,
    val itemLoc: Int,
    val exId: String? = null,
    val posId: String? = null,
    val rankType: String? = null,
    val rankId: String? = null,
    val dataType: String? = null
)
