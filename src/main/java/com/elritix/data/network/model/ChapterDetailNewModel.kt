/*
 * One chapter's reading data: ids, title, text, charge type and price, a subscribed flag, and the
 * ids of the previous and next chapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * content is nullable and defaults to null, so a chapter may arrive without text.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "content") val content: String? = null,
    @Json(name = "charge_type") val chargeType: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "subscribed") val subscribed: Boolean = false,
    @Json(name = "prev_chapter_id") val prevChapterId: Int = 0,
    @Json(name = "next_chapter_id") val nextChapterId: Int = 0,
    @Json(name = "chapter_code") val chapterCode: Int = 0
)

/**
 * ChapterDetailModel names this same class, so either name can be used.
 */
typealias ChapterDetailModel = ChapterDetailNewModel
