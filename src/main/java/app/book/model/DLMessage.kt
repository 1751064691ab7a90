/*
 * Holds one message with an optional linked book; readStatus changes only through copies.
 */
package app.book.model

data class DLMessage(
    val id: Int,
    val title: String,
    val content: String,
    val deepLink: String,
    val image: String,
    val dataType: Int,
    val dataId: Int,
    val readStatus: Int,
    val createTime: Long,
    val endTime: Long,
    val book: Book?,
    val allMessageId: String,
) {
    var isShown: Boolean = true

    /**
     * Returns a copy with readStatus 1; isShown is a body property, so the copy resets it to true.
     */
    fun markRead() = this.copy(readStatus = 1)
}
