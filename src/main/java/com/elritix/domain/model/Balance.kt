package com.elritix.domain.model

/** The user's coins and bonus coins. */
data class Balance(val coin: Int, val premium: Int, val dedicatedPremium: Int = 0)
