/*
 * One book in search results, decoded by Moshi's generated adapter from snake_case keys into
 * camelCase fields. Every field has a default, so a response missing any key still decodes; cover
 * is the only nullable field and stays null when absent.
 */
package com.elritix.data.search.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * tags and totalPv arrive as single strings rather than a list or a number, so any splitting or
 * numeric use has to happen after decoding.
 */
@JsonClass(generateAdapter = true)
data class SearchBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "tags") val tags: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "book_tag") val bookTag: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val bookScore: Float = 0f,
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0
)
