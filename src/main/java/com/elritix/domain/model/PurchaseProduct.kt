package com.elritix.domain.model

/** A coin package on sale; price is in hundredths of the currency unit. */
data class PurchaseProduct(
    val skuId: String,
    val title: String,
    val price: Int,
    val currencyCode: String,
    val vouchers: String,
    val prizeCount: Int,
    val prizeVouchers: String,
    val displayAmount: Int,
    val isVip: Boolean,
    val badgeText: String,
    val badgeColor: String
)
