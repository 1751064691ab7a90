/*
 * Wraps a list of DLMessageModel entries and a type_list of MessageEntryModel counts; both lists
 * are empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLMessageDataModel(
    @Json(name = "type_list") val typeList: List<MessageEntryModel> = emptyList(),
    @Json(name = "list") val list: List<DLMessageModel> = emptyList()
)
