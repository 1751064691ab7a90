/*
 * Wraps the genre groups under the data key; the adapter for this class is declared in
 * ModelJsonAdapters.kt.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreListModel(
    @Json(name = "data") val data: List<NewGenreGroupModel> = emptyList()
)
