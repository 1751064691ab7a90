/*
 * Pairs a list of PurchaseProductModel products with an optional BannerModel, which stays null
 * when the response omits it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data") val data: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner") val banner: BannerModel? = null
)
