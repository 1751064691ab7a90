package app.book

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A book's details as last fetched; times are in seconds.
 */
@Entity(tableName = "book")
data class BookEntity(
    @PrimaryKey
    val bookId: Int = 0,
    val name: String = "",
    val authorName: String = "",
    val sectionId: Int = 0,
    val intro: String = "",
    @Embedded
    val cover: ImageEntity? = null,
    val chapterCount: Int = 0,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val status: Int = 0,
    val subcategory: String = "",
    val wordCount: Int = 0,
    val updateTime: Long = 0,
    val bookUpdate: Long = 0,
    val bookUpdateTime: Long = 0,
    @ColumnInfo(name = "bookUpdateState")
    val updateState: Boolean = false,
    val isFree: Boolean = false,
    val score: Float = 0f,
    val bookTag: String = "",
    val createTime: Long = 0,
    val copyright: String = "",
    val isOriginal: Int = 0,
    val ageClass: String = "",
    val authorHomeLink: String = "",
    // Fetched with the book and not stored: the book table has no columns for them.
    @Ignore val userId: Int = 0,
    @Ignore val label: String = "",
    @Ignore val shortIntro: String = "",
    @Ignore val tags: String = "",
    @Ignore val className: String = "",
    @Ignore val voteNumber: Int = 0,
    @Ignore val readNumber: Int = 0,
    @Ignore val evaluation: String = "",
    @Ignore val totalPv: String = "",
    @Ignore val rankGroupId: Int? = null,
    @Ignore val rankType: String? = null
)
