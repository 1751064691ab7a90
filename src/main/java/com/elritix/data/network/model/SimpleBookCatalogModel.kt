/*
 * Wraps a list of SimpleChapterModel under data; the adapter for this class is declared in
 * ModelJsonAdapters.kt.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SimpleBookCatalogModel(
    @Json(name = "data") val data: List<SimpleChapterModel> = emptyList()
)
