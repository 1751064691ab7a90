/*
 * One navigation entry with an Int id and string title, icon, action and badge; a missing badge
 * decodes to "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreNavigationModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "badge") val badge: String = ""
)
