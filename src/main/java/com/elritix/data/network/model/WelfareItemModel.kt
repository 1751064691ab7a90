/*
 * One day of a welfare list: the day number, a premium held as a String and an Int status.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelfareItemModel(
    @Json(name = "day") val day: Int = 0,
    @Json(name = "premium") val premium: String = "",
    @Json(name = "status") val status: Int = 0
)
