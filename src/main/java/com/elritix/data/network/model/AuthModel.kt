/*
 * A sign-in answer holding the user and a token; the token is empty when the response omits it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthModel(
    @Json(name = "user") val user: UserModel = UserModel(),
    @Json(name = "token") val token: String = ""
)
