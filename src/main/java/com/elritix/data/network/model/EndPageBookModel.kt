/*
 * A list of BookModel entries plus a next_offset Int, which is 0 when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndPageBookModel(
    @Json(name = "list") val list: List<BookModel> = emptyList(),
    @Json(name = "next_offset") val nextOffset: Int = 0
)
