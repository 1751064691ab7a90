/*
 * One recommend block: a list of BookRecommendItemModel entries, four section titles, a type
 * string, a next_id and a link.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * next_id defaults to 0 when omitted. type here is a String, while RecommendModel's type is an
 * Int.
 */
@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "list") val list: List<BookRecommendItemModel> = emptyList(),
    @Json(name = "dedicated_book_title") val dedicatedBookTitle: String = "",
    @Json(name = "freelimit_book_title") val freelimitBookTitle: String = "",
    @Json(name = "ads_freelimit_book_title") val adsFreelimitBookTitle: String = "",
    @Json(name = "ordinary_book_title") val ordinaryBookTitle: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "next_id") val nextId: Int = 0,
    @Json(name = "link") val link: String = ""
)
