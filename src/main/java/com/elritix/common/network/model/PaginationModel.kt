/*
 * A page of items with the total and the next offset or id; missing keys give an empty list, zero
 * and nulls.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    @Json(name = "data") val items: List<T> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next_offset") val next: Int? = null,
    @Json(name = "next_id") val nextToken: String? = null
)
