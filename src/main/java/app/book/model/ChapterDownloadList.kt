/*
 * Holds a mutable list of chapter download items with two flags; only defaultSelected can be
 * reassigned after construction.
 */
package app.book.model

data class ChapterDownloadList(
    val data: MutableList<ChapterDownloadItem>,
    val wholeSubscribe: Int,
    val dedicatedPremium: Int,
    var defaultSelected: Int
)
