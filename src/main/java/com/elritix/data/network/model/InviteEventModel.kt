/*
 * Wraps an invite event response as a code, a msg and a nullable data object, which stays null
 * when data is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteEventModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "msg") val msg: String = "",
    @Json(name = "data") val data: InviteEventDataModel? = null
)

class InviteEventDataModel
