/*
 * One is_vip_book option: a vip_book number and its value_name text, with a missing key giving 0
 * or an empty string.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsVipBookModel(
    @Json(name = "vip_book") val vipBook: Int = 0,
    @Json(name = "value_name") val valueName: String = ""
)
