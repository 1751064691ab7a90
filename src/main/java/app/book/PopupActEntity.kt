package app.book

import androidx.annotation.Keep

@Keep
data class PopupActEntity(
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
