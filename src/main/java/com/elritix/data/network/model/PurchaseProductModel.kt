/*
 * One purchasable product: sku_id and title, an Int price and currency, voucher and prize fields,
 * a display amount, an is_vip flag and badge styling.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * vouchers and prize_vouchers are Strings, while prize_count and display_amount are Ints.
 * badge_text and badge_color default to "" when a product has no badge.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency_code") val currencyCode: String = "",
    @Json(name = "vouchers") val vouchers: String = "",
    @Json(name = "prize_count") val prizeCount: Int = 0,
    @Json(name = "prize_vouchers") val prizeVouchers: String = "",
    @Json(name = "display_amount") val displayAmount: Int = 0,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = ""
)
