/*
 * Search request body in which only page must be given; keyword defaults to an empty string, and
 * the nullable cate1_id, min, max, filter and type all default to null.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchModel(
    @Json(name = "page") val page: Int,
    @Json(name = "keyword") val keyword: String = "",
    @Json(name = "cate1_id") val cate1Id: String? = null,
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null,
    @Json(name = "filter") val filter: String? = null,
    @Json(name = "type") val type: String? = null
)
