package app.book

import androidx.room.Entity

/**
 * The composite key allows at most one row per userId per date value.
 */
@Entity(primaryKeys = ["date", "userId"])
data class ReadingStatisticEntity(
    val date: Int = 0,
    val userId: Int = 0,
    // Total reading duration
    val totalTimeSeconds: Int = 0,
    // Reading duration not yet settled
    val pendingTimeSeconds: Int = 0
)
