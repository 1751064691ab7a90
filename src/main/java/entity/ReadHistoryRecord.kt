package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One opening of a book; chapterId and position are -1 when only the book is known.
 */
@Entity(tableName = "read_history")
data class ReadHistoryRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val userId: Int,
    val bookId: Int,
    val chapterId: Int,
    val position: Int
)
