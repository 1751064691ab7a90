/*
 * Request body for a book-name search; page must always be given, while keyword and user_id
 * default to an empty string and 0.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchByBookNameModel(
    @Json(name = "page") val page: Int,
    @Json(name = "keyword") val keyword: String = "",
    @Json(name = "user_id") val userId: Int = 0
)
