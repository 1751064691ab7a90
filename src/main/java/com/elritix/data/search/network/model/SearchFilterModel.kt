/*
 * Bundles four option lists, tags, status, sort and is_vip_book, built from this package's item
 * models; each list becomes empty when its key is absent.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilterModel(
    @Json(name = "tags") val tags: List<TagItemModel> = emptyList(),
    @Json(name = "status") val status: List<StatusItemModel> = emptyList(),
    @Json(name = "sort") val sort: List<SortItemModel> = emptyList(),
    @Json(name = "is_vip_book") val isVipBook: List<IsVipBookModel> = emptyList()
)
