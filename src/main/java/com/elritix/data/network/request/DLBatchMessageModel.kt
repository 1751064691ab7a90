/*
 * Moshi request body carrying an int array of ids and a type that defaults to 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLBatchMessageModel(@Json(name = "ids") val ids: IntArray, @Json(name = "type") val type: Int = 0)
