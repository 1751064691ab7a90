/*
 * One status option: a status_id paired with a status_name, defaulting to 0 and an empty string
 * when absent.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusItemModel(
    @Json(name = "status_id") val statusId: Int = 0,
    @Json(name = "status_name") val statusName: String = ""
)
