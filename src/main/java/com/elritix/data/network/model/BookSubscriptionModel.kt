/*
 * A book's subscribed chapter ids, empty when absent, and a flag for a whole-book subscription.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_ids") val chapterIds: List<Int> = emptyList(),
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false
)
