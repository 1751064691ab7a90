/*
 * A list of RankBookModel entries with a total count; the list is empty and total is 0 when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "data") val data: List<RankBookModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)
