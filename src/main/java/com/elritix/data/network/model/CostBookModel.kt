/*
 * One book's spending entry: the coin and premium spent, the cost time, and the book's id, name
 * and cover.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * cover is the only nullable field, so an absent or null cover decodes to null and must be checked
 * before use.
 */
@JsonClass(generateAdapter = true)
data class CostBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L
)
