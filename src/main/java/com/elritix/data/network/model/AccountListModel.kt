/*
 * One account entry made of nick and site strings; a JSON key that is absent leaves its field
 * empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountListModel(
    @Json(name = "nick") val nick: String = "",
    @Json(name = "site") val site: String = ""
)
