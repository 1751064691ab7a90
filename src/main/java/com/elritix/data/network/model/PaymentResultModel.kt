package com.elritix.data.network.model

/** What the backend answers to a completed purchase: the coins and premium it credited. */
typealias PaymentResultModel = RechargeSuccessModel
