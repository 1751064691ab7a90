package app.book.model

/**
 * Describes a popup activity with text, image, url, time window, position and display time; the
 * cancel and confirm areas are float arrays.
 */
data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long
)
