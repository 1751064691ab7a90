/*
 * Names a group by id and name and nests a list of StoreRecommendModel blocks under data.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "data") val data: List<StoreRecommendModel> = emptyList()
)
