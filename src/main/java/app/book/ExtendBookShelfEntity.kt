/*
 * Holds a bookshelf record, whose columns Room reads inline through @Embedded, with chapter
 * progress, read time and favorite flags.
 */
package app.book

import androidx.room.Embedded

data class ExtendBookShelfEntity(
    @Embedded()
    val bookShelf: BookShelfEntity,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
)
