/*
 * One batch option: a count, a discount number and its discount_desc text, each defaulting when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeItemModel(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_desc") val discountDesc: String = ""
)
