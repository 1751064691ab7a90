/*
 * Wraps a list of BookRewardModel under data; the list is empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardTopThreeModel(
    @Json(name = "data") val data: List<BookRewardModel> = emptyList()
)
