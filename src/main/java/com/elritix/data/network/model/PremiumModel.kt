/*
 * One premium entry with an id, a premium amount and a desc, plus create and expiry timestamps as
 * Long, each 0L when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "expiry_time") val expiryTime: Long = 0L
)
