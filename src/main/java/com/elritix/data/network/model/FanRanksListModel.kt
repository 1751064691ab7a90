/*
 * Holds a list of BookRewardModel items plus a numeric and a text reward count, each defaulting
 * when absent from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanRanksListModel(
    @Json(name = "list") val list: List<BookRewardModel> = listOf(),
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = ""
)
