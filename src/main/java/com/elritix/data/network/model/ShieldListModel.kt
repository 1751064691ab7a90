/*
 * Carries chapter_ids as a List<Int>, empty when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldListModel(
    @Json(name = "chapter_ids") val chapterIds: List<Int> = emptyList()
)
