/*
 * One catalog row for a chapter: id, title, chapter_code, a vip value, price, word count and
 * update time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * vip decodes as an Int rather than a Boolean, and chapter_code is held apart from chapter_id;
 * every field falls back to 0 or "".
 */
@JsonClass(generateAdapter = true)
data class SimpleChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "vip") val vip: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "update_time") val updateTime: Long = 0L
)
