package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabModel(
    @Json(name = "rank_id") val rankId: String = "",
    @Json(name = "name") val name: String = ""
)
