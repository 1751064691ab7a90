/*
 * Holds a list of recharge entries, privilege details, an open flag and an expiry value, each
 * falling back to a default when its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
    @Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = emptyList(),
    @Json(name = "privilege_info") val privilegeInfo: PrivilegeInfoModel = PrivilegeInfoModel(),
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0
)
