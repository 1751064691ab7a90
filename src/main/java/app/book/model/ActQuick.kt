/*
 * Holds one quick action entry: display text, image, action string and a start/end time window.
 */
package app.book.model

data class ActQuick(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val action: String,
    val startTime: Long,
    val endTime: Long
)
