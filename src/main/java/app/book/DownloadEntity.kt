/*
 * Defines the Room table tracking download state and chapter counts, along with the book's name,
 * subclass and embedded cover.
 */
package app.book

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * One row is kept per bookId and userId. The downloadingChapterNum column carries an SQL default
 * of 0.
 */
@Entity(tableName = "download", primaryKeys = ["bookId", "userId"])
data class DownloadEntity(
    val userId: Int = 0,
    val bookId: Int = 0,
    val bookName: String = "",
    val subClassName: String = "",
    @Embedded
    val cover: ImageEntity? = null,

    val downloadState: Int = 0,
    val downloadedChapterNum: Int = 0,
    val chapterId: Int = 0,
    val updateTime: Long = 0,
    @ColumnInfo(defaultValue = "0")
    val downloadingChapterNum:Int = 0
)
