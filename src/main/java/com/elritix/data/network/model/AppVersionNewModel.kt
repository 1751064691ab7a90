/*
 * An app release from the server: version name and code, title, text, url, and whether the update
 * is forced. forceUpdate is false when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionNewModel(
    @Json(name = "version") val version: String = "",
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "force_update") val forceUpdate: Boolean = false
)
