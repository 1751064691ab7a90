/*
 * One entry's content and images alongside a reply text and reply images. Both image lists are
 * List<String> that default to empty, and create_time defaults to 0L.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "reply") val reply: String = "",
    @Json(name = "images") val images: List<String> = emptyList(),
    @Json(name = "reply_images") val replyImages: List<String> = emptyList(),
    @Json(name = "create_time") val createTime: Long = 0L
)
