package model

/** The chapters of a book to download. */
data class DownloadChapter(
    val bookId: Int,
    val chapterIds: List<Int>
)
