/*
 * Describes one payment channel listed in PaymentChannelsPayListModel: its ids and code, display
 * name, logo, badge, currency, country and payment type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * channel_id, channel_scale and opc_id decode as Int and fall back to 0. The code, type, name,
 * logo and badge fields are strings that fall back to "".
 */
@JsonClass(generateAdapter = true)
data class PaymentChannelModel(
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "channel_code") val channelCode: String = "",
    @Json(name = "channel_id") val channelId: Int = 0,
    @Json(name = "channel_name") val channelName: String = "",
    @Json(name = "channel_scale") val channelScale: Int = 0,
    @Json(name = "currency_code") val currencyCode: String = "",
    @Json(name = "payment_type") val paymentType: String = "",
    @Json(name = "payment_logo") val paymentLogo: String = "",
    @Json(name = "country_code") val countryCode: String = "",
    @Json(name = "opc_id") val opcId: Int = 0
)
