/*
 * One coupon entry: event_id and prize_id as Ints, a premium Int, title and desc text, and the
 * DedicatedBookModel books listed with it, empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedCouponInfoModel(
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "prize_id") val prizeId: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "books") val books: List<DedicatedBookModel> = emptyList()
)
