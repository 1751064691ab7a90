package com.elritix.domain.model

/** An operation (splash, popup, banner) the server schedules for a place in the app. */
data class ActOperation(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
    val groupId: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val updateTime: Long = 0L,
    val popPosition: Int = 0,
    val popType: Int = 0,
    val popRelationId: Int = 0,
    val image: String = "",
    val cancelRect: List<Float> = emptyList(),
    val confirmRect: List<Float> = emptyList(),
    val type: Int = 0,
    val eventId: String = ""
)
