/*
 * Decodes the words array into a list of strings, empty when the key is missing.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotModel(@Json(name = "words") val words: List<String> = emptyList())
