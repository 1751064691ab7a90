package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
    @Json(name = "channels") val channels: List<DiscoverChannelModel> = emptyList()
)
