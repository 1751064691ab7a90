/*
 * One genre item with group_id, group_img, group_name and a sort number; its Kotlin properties
 * keep the snake_case JSON names rather than camelCase.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreItemModel(
    @Json(name = "group_id") val group_id: Int = 0,
    @Json(name = "group_img") val group_img: String = "",
    @Json(name = "group_name") val group_name: String = "",
    @Json(name = "sort") val sort: Int = 0
)
