/*
 * A titled group of NewGenreItemModel entries under the key item; NewGenreListModel carries a list
 * of these groups.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreGroupModel(
    @Json(name = "item") val item: List<NewGenreItemModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)
