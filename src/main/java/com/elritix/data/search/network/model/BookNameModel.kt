/*
 * Decodes one book_name entry; a missing key leaves the name empty.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookNameModel(@Json(name = "book_name") val name: String = "")
