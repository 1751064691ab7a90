/*
 * One book's free state: the is_free flag, a free_type code and end_time, each defaulting when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookFreeInfoModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "is_free") val isFree: Boolean = false,
    @Json(name = "free_type") val freeType: Int = 0,
    @Json(name = "end_time") val endTime: Long = 0L
)
