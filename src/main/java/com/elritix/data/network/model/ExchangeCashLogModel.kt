/*
 * Holds the ten values of one JSON object, with each property bound to a snake_case key by @Json.
 * Every parameter defaults to zero or an empty string, and ExchangeCashLogModelJsonAdapter applies
 * those defaults when a key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeCashLogModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "channel") val channel: Int = 0,
    @Json(name = "cash") val cash: Int = 0,
    @Json(name = "timeline") val timeline: Int = 0,
    @Json(name = "complete_time") val completeTime: Long = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "status_text") val statusText: String = "",
    @Json(name = "type_text") val typeText: String = "",
    @Json(name = "channel_text") val channelText: String = ""
)
