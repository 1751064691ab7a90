/*
 * One entry with its id, content, an Int status, a list of image strings and a create_time, each
 * empty or zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "images") val images: List<String> = emptyList(),
    @Json(name = "create_time") val createTime: Long = 0L
)
