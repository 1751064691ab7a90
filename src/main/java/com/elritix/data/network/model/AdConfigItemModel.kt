/*
 * One ad slot's settings from the server: ids, a display value, refresh time, type, reward, show
 * count and multiple.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Numbers default to 0 and ids to empty strings when their keys are missing.
 */
@JsonClass(generateAdapter = true)
data class AdConfigItemModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "display") val display: Int = 0,
    @Json(name = "refresh_time") val refreshTime: Long = 0L,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "multiple") val multiple: Int = 0
)
