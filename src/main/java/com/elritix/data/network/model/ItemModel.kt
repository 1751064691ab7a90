/*
 * Five properties, each read from the snake_case JSON key named in its @Json annotation; none has
 * a default, so the adapter rejects an object that is missing any key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemModel(
    @Json(name = "is_select")
    val isSelect: Int,
    @Json(name = "section_id")
    val sectionId: Int,
    @Json(name = "tag_title")
    val tagTitle: String,
    @Json(name = "tag_type")
    val tagType: Int,
    @Json(name = "tag_value")
    val tagValue: String
)
