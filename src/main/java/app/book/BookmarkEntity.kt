/*
 * Defines the Room table of bookmarks, each a saved chapter position with a title and a
 * description.
 */
package app.book

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one bookmark for each combination of bookId, chapterId,
 * chapterPosition and userId.
 */
@Entity(
    tableName = "bookmark",
    indices = [Index(value = ["bookId", "chapterId", "chapterPosition", "userId"], name = "bookmarkIndex", unique = true)]
)
data class BookmarkEntity(
    val bookId: Int = 0,

    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val indexPosition: Int = 0,
    val chapterTitle: String = "",
    val markDesc: String = "",
    val createTime: Long = 0,
    val userId: Int = 0

) {
    /**
     * Declared in the body, the id stays out of the constructor, equals and copy. A value of 0
     * lets Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var bookmarkId = 0
}
