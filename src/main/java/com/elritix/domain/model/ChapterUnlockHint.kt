package com.elritix.domain.model

/** The price of a locked chapter. */
data class ChapterUnlockHint(
    val discount: Int,
    val discountText: String,
    val originalPrice: Int,
    val dedicatedPremium: Int,
    val realPrice: Int,
    val type: Int,
)
