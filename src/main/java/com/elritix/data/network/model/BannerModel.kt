/*
 * One banner: image, action_url, title, type, position and an extra string. Numbers default to 0
 * and strings to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "action_url") val actionUrl: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "extra") val extra: String = ""
)
