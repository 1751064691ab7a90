/*
 * A user's VIP state: the opening flag, expiry and auto-renew, sku and purchase token, platform,
 * member pages and text, VIP type, level and pause details.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserVipOwnerModel(
    @Json(name = "desc") val desc: String = "",
    @Json(name = "opening") val opening: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0L,
    @Json(name = "auto_renewing") val autoRenewing: Boolean = false,
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "purchase_token") val purchaseToken: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "member_h5") val memberH5: String = "",
    @Json(name = "member_privilege_h5") val memberPrivilegeH5: String = "",
    @Json(name = "member_desc") val memberDesc: String = "",
    @Json(name = "vip_type") val vipType: Int = 0,
    @Json(name = "is_has_active") val isHasActive: Boolean = false,
    @Json(name = "subscript") val subscript: String = "",
    @Json(name = "vip_paused_status") val vipPausedStatus: Int = 0,
    @Json(name = "paused_auto_resume_time") val pausedAutoResumeTime: Long = 0L,
    @Json(name = "vip_level") val vipLevel: Int = 0
)
