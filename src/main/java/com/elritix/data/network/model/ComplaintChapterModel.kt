/*
 * Pairs an Int id with a message text; a missing key decodes to 0 or "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintChapterModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "message") val message: String = ""
)
