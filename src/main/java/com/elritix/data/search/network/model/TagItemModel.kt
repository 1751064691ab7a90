/*
 * One tag option: its tag_name and a book_num count, defaulting to an empty string and 0.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagItemModel(
    @Json(name = "tag_name") val tagName: String = "",
    @Json(name = "book_num") val bookNum: Int = 0
)
