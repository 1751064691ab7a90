/*
 * Wraps a list of BookModel under data, empty when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentCollectModel(
    @Json(name = "data") val data: List<BookModel> = emptyList()
)
