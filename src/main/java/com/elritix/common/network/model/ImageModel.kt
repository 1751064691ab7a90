/*
 * Image strings under vert and horz; missing keys read as empty.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "vert") val vert: String? = "",
    @Json(name = "horz") val horz: String? = ""
)
