/*
 * Defines the Room table of shelf entries, holding book metadata, an embedded cover, and folder,
 * ordering and pinning values.
 */
package app.book

import androidx.room.Embedded
import androidx.room.Entity

/**
 * Because folderName and tId are part of the key alongside bookId and userId, one book can sit in
 * several folders for the same userId. The embedded cover's fields are stored as columns of this
 * table.
 */
@Entity(tableName = "book_shelf", primaryKeys = ["tId", "bookId", "folderName", "userId"])
data class BookShelfEntity(

    var userId: Int = 0,

    var sectionId: Int = 0,

    var bookStatus: Int = 0,

    var bookUpdate: Long = 0,

    var bookChapters: Int = 0,

    var lastChapterId: Int = 0,

    var lastChapterTitle: String = "",

    var isGive: Int = 0,

    var bookId: Int = 0,

    var bookName: String = "",

    var subClassName: String = "",

    @Embedded
    var cover: ImageEntity? = null,

    var badgeText: String = "",

    var badgeColor: String = "",

    var tId: String = "",

    var folderName: String = "",

    var orderFile: Float = 0f,

    var order: Float = 0f,

    var top: Int = 0,

    var createTime: Long = 0,

    var bookUpdateState: Boolean = false
)
