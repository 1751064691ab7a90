/*
 * Holds a plain shelf record with the favourite time, latest chapter, chapter count and status
 * fields.
 */
package app.book

data  class CloudShelfEntity (
    val bookId: Int,
    val favTime: Long,

    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,

    val cover: ImageEntity?,
    val isGive:Int,

    val badgeText:String,
    val badgeColor:String,
    val bookChapterCounts:Int,

    val status: Int
)
