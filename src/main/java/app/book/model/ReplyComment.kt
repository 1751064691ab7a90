/*
 * Not a data class: admName and admCtime are constructor parameters only, never stored as
 * properties.
 */
package app.book.model

class ReplyComment(
    admName: String,
    val admContent: String,
    admCtime: String,
    val createTime: Long,
    val replyImages: List<String>,
)
