/*
 * One task or reward entry. It carries a reward value and unit, a status code, its texts and icon,
 * progress toward a maximum, and an action, url, deep link or ad to open. It also holds reuse and
 * finish counts and a time in seconds.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Beside the item's own max and progress, the entry carries progress and real max for the previous
 * and next nodes, plus a next_status_code. All 26 fields have defaults, so a partial object still
 * parses.
 */
@JsonClass(generateAdapter = true)
data class BenefitItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "unit") val unit: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "status_code") val statusCode: String = "",
    @Json(name = "task_name") val taskName: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "max") val max: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "progress_unit") val progressUnit: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "ad_type") val adType: Int = 0,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "task_type") val taskType: Int = 0,
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "task_reuse_num") val taskReuseNum: Int = 0,
    @Json(name = "task_finish_num") val taskFinishNum: Int = 0,
    @Json(name = "task_seconds") val taskSeconds: Long = 0L,
    @Json(name = "next_node_real_max") val nextNodeRealMax: Int = 0,
    @Json(name = "pre_node_progress") val preNodeProgress: Int = 0,
    @Json(name = "pre_node_real_max") val preNodeRealMax: Int = 0,
    @Json(name = "next_node_progress") val nextNodeProgress: Int = 0,
    @Json(name = "next_status_code") val nextStatusCode: String = ""
)
