/*
 * The result of binding a device: a token and the user id, which is 0 if missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "token") val token: String = "",
    @Json(name = "user_id") val userId: Int = 0
)
