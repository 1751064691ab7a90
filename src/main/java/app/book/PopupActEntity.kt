/*
 * Room table popup_act, one row per id, holding a popup's text, image, url, start and end times,
 * and two rectangle strings.
 */
package app.book

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id key is not autoGenerate, so rows built with defaults all share id 0.
 */
@Keep
@Entity(tableName = "popup_act")
data class PopupActEntity(
    @PrimaryKey
    val id: Long = 0,
    val popPosition: Int = 0,
    val title: String = "",
    val desc: String = "",
    val image: String = "",
    val url: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val icon: String = "",
    val cancelRectF: String = "",
    val confirmRectF: String = "",
    val displayTime: Long = 0
)
