/*
 * Wraps the list of quick-activity entries; the list is empty when the response has no list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
    @Json(name = "list") val list: List<ActQuickModel> = emptyList()
)
