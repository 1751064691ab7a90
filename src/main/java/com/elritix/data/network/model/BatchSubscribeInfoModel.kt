/*
 * Batch subscription options as a list, plus a price and a balance that are both 0 when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeInfoModel(
    @Json(name = "list") val list: List<BatchSubscribeItemModel> = emptyList(),
    @Json(name = "price") val price: Int = 0,
    @Json(name = "balance") val balance: Int = 0
)
