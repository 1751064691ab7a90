/*
 * Moshi request body pairing an id with a type; type is 0 unless a value is given.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelfareReceiveModel(@Json(name = "id") val id: Int, @Json(name = "type") val type: Int = 0)
