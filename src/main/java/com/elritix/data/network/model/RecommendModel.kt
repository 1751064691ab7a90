/*
 * A named, typed list of BookModel with an id and a limit_time; the adapter for this class is
 * declared in ModelJsonAdapters.kt.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "data") val data: List<BookModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0L,
    @Json(name = "id") val id: Int = 0
)
