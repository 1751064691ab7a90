/*
 * Moshi request body whose only field is an array of book ids, sent under the key book_ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryCloudSave(@Json(name = "book_ids") val bookIds: Array<String>)
