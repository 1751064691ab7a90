/*
 * Holds a reward result read from JSON. Every property has a default, so a response missing any
 * key still builds, and Moshi generates the adapter that maps the snake_case keys.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdRewardModel constructor(
    @Json(name = "code") val code: Int = -1,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "props_reward") val propsReward: Int = 0,
    @Json(name = "msg") val msg: String = "",
    @Json(name = "is_update_version") val isUpdateVersion: Boolean = false,
    @Json(name = "advertis_page") val advertisPage: String = "",
    @Json(name = "show_book_num") val showBookNum: Int = 0,
)
