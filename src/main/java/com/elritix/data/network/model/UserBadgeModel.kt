/*
 * Two optional BadgeItemModel values, message and feedback, each null when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "message") val message: BadgeItemModel? = null,
    @Json(name = "feedback") val feedback: BadgeItemModel? = null
)
