/*
 * Request body naming a book and its chapter_ids. bookId and chapterIds have no defaults, while
 * auto_subscribe and batch default to false and 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_ids") val chapterIds: IntArray,
    @Json(name = "auto_subscribe") val autoSubscribe: Boolean = false,
    @Json(name = "batch") val batch: Int = 0
)
