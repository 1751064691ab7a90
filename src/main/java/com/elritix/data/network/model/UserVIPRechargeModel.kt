/*
 * One VIP offer: a String id, title and descriptions, normal, first-month and original prices, a
 * currency, badge styling, two flags, save_money, effective_days and order_subject_num.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every price field is a String, so arithmetic on them needs parsing first. id and
 * order_subject_num are strings too, while save_money and effective_days are Ints defaulting to 0.
 */
@JsonClass(generateAdapter = true)
data class UserVIPRechargeModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "price_desc") val priceDesc: String = "",
    @Json(name = "first_month_price") val firstMonthPrice: String = "",
    @Json(name = "is_first_month") val isFirstMonth: Boolean = false,
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "price") val price: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "save_money") val saveMoney: Int = 0,
    @Json(name = "effective_days") val effectiveDays: Int = 0,
    @Json(name = "origin_price") val originPrice: String = "",
    @Json(name = "order_subject_num") val orderSubjectNum: String = ""
)
