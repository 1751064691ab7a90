/*
 * Room table payment_order, keyed by skuId and channel together; every field has a default, so the
 * class builds with no arguments.
 */
package app.book

import androidx.annotation.Keep
import androidx.room.Entity

/**
 * Because the key is composite, two orders differing only by id, token or status still share one
 * key when skuId and channel match.
 */
@Keep
@Entity(tableName = "payment_order", primaryKeys = ["skuId", "channel"])
data class PaymentOrderEntity(
    val skuId: String = "",
    val id: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Long = 0,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Long = 0,
    val channel: String = "",
    val orderType: Int = 0,
    val purchaseToken: String = ""
)
