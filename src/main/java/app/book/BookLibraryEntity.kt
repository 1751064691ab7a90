/*
 * Defines the Room table that holds reading progress, the favourite flag and badge text for a
 * book.
 */
package app.book

import androidx.room.Entity

/**
 * The composite key of bookId and uid allows at most one row for each pair of them.
 */
@Entity(tableName = "library", primaryKeys = ["bookId", "uid"])
data class BookLibraryEntity (
    var bookId: Int = 0,
    var chapterId: Int = 0,
    val chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0,
    var favorite: Boolean = false,
    val autoSubscribe: Boolean=false,
    var favTime: Long = 0,
    var isGive:Int = 0,
    var uid:Int = 0,
    var badgeText:String = "",
    var badgeColor:String = "",
    val firstChapterId:Int = 0
    )
