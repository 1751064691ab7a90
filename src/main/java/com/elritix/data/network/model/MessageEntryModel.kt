/*
 * Pairs an Int type with its count; DLMessageDataModel carries a list of these under type_list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageEntryModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "count") val count: Int = 0
)
