/*
 * Immutable channel record with a numeric id, display name, image string and app link.
 */
package app.book.model

data class Channel(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String
)
