/*
 * Holds book fields mapped from snake_case JSON keys; every property except bookCover has a
 * default, so construction can omit them and fall back to zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * A plain class, not a data class, so equals and toString come from Any and equality compares
 * identity.
 */
@JsonClass(generateAdapter = true)
class LimitedFreeBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Long = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_cover")
    val bookCover: ImageModel?,
    @Json(name = "subclass_name")
    val subcategory: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_words")
    val bookWords: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "limit_end_time")
    val limitEndTime: Long = 0,
    @Json(name = "book_score")
    val bookScore: Float = 0f
)
