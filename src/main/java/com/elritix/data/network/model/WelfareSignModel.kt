/*
 * Holds the WelfareItemModel days with a background cover and today's and tomorrow's premium text;
 * today_date is a String, and every field defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelfareSignModel(
    @Json(name = "welfare_list") val welfareList: List<WelfareItemModel> = emptyList(),
    @Json(name = "bg_cover") val bgCover: String = "",
    @Json(name = "today_premium") val todayPremium: String = "",
    @Json(name = "tomorrow_premium") val tomorrowPremium: String = "",
    @Json(name = "today_date") val todayDate: String = ""
)
