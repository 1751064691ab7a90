/*
 * A page of operation activities; nextId stays null when the response has no next_id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @Json(name = "data") val data: List<ActOperationModel> = emptyList(),
    @Json(name = "next_id") val nextId: String? = null
)
