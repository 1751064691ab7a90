/*
 * One message with its text, image, deep link, a data_type and data_id pair, read status, create
 * and end times, and an optional book.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * book is nullable and stays null when absent, while every other field falls back to 0, 0L or "".
 * all_message_id is kept as a String, not a number.
 */
@JsonClass(generateAdapter = true)
data class DLMessageModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "data_type") val dataType: Int = 0,
    @Json(name = "data_id") val dataId: Int = 0,
    @Json(name = "read_status") val readStatus: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "book") val book: BookModel? = null,
    @Json(name = "all_message_id") val allMessageId: String = ""
)
