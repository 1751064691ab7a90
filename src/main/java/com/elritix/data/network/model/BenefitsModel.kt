/*
 * The benefits response: three lists of BenefitItemModel (welfare, once and reuse), each empty
 * when absent, and an optional banner.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitsModel(
    @Json(name = "welfare_list") val welfareList: List<BenefitItemModel> = emptyList(),
    @Json(name = "once_list") val onceList: List<BenefitItemModel> = emptyList(),
    @Json(name = "reuse_list") val reuseList: List<BenefitItemModel> = emptyList(),
    @Json(name = "banner") val banner: BannerModel? = null
)
