/*
 * Declares a two-level ranking menu. Each RankingTabModel has an id, a title and a list of
 * RankingSelectModel choices, and each choice has its own id, title and data_type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabModel(
    @Json(name = "rank_type_id") val rankTypeId: Int = 0,
    @Json(name = "rank_type_title") val rankTypeTitle: String = "",
    @Json(name = "rank_list") val rankList: List<RankingSelectModel> = emptyList()
)

@JsonClass(generateAdapter = true)
data class RankingSelectModel(
    @Json(name = "rank_id") val rankId: Int = 0,
    @Json(name = "rank_title") val rankTitle: String = "",
    @Json(name = "data_type") val dataType: Int = 0
)
