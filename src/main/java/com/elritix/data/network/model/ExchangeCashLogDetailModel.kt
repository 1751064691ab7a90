package com.elritix.data.network.model

/** The detail endpoint sends the same fields as the log list. */
typealias ExchangeCashLogDetailModel = ExchangeCashLogModel
