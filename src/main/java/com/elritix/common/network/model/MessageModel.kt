/*
 * A server reply's code and desc text; missing keys read as 0 and empty.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val message: String = ""
)
