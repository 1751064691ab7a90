package app.book.model

/** A book on the downloads list with how far its download got. */
data class DownloadChapterItem(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: Image?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int
)
