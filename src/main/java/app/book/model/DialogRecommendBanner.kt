package app.book.model

/**
 * Two banners are equal only when url, title and imageUrl all match.
 */
data class DialogRecommendBanner(
    val url: String,
    val title: String,
    val imageUrl: String
) {
    /** Where the banner leads; the same link as [url]. */
    val actionUrl: String get() = url
}
