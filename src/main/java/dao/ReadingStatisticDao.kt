/*
 * Stores one reading-time row per date and user in ReadingStatisticEntity, with total and pending
 * seconds. getReadingStatisticById returns null when that day has no row. insert writes or
 * replaces a day, and update changes only the two counters of an existing day.
 */
package dao

import androidx.room.RoomDatabase
import app.book.ReadingStatisticEntity

interface ReadingStatisticDao {
    fun getReadingStatisticById(date: Int, userId: Int): ReadingStatisticEntity?
    fun insert(statistic: ReadingStatisticEntity)
    fun update(statistic: ReadingStatisticEntity)
}

class ReadingStatisticDaoImpl(private val db: RoomDatabase) : ReadingStatisticDao {
    override fun getReadingStatisticById(date: Int, userId: Int) = db.first(
        "SELECT * FROM ReadingStatisticEntity WHERE date = ? AND userId = ?", date, userId
    ) { c -> ReadingStatisticEntity(c.int("date"), c.int("userId"), c.int("totalTimeSeconds"), c.int("pendingTimeSeconds")) }

    override fun insert(statistic: ReadingStatisticEntity) = statistic.run {
        db.write(
            "INSERT OR REPLACE INTO ReadingStatisticEntity (date, userId, totalTimeSeconds, pendingTimeSeconds) VALUES (?, ?, ?, ?)",
            date, userId, totalTimeSeconds, pendingTimeSeconds
        )
    }

    /**
     * Writes nothing if no row exists for this date and userId, so the day must be inserted first.
     */
    override fun update(statistic: ReadingStatisticEntity) = statistic.run {
        db.write(
            "UPDATE ReadingStatisticEntity SET totalTimeSeconds = ?, pendingTimeSeconds = ? WHERE date = ? AND userId = ?",
            totalTimeSeconds, pendingTimeSeconds, date, userId
        )
    }
}
