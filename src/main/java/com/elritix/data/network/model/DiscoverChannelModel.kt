/*
 * One channel with a String channel_id and a name; both default to "" when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverChannelModel(
    @Json(name = "channel_id") val channelId: String = "",
    @Json(name = "name") val name: String = ""
)
