/*
 * Stores purchase orders in payment_order and finds them by skuId and channel. insert writes a
 * whole order, updatePurchaseToken sets the token on every matching order, and queryPurchaseToken
 * returns a token only from an order created after a given time. The order mapper reads price as a
 * double and the other fields by column name.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.PaymentOrderEntity

interface PaymentOrderDao {
    fun getAll(): List<PaymentOrderEntity>
    fun find(skuId: String, channel: String): PaymentOrderEntity?
    fun insert(order: PaymentOrderEntity)
    fun updatePurchaseToken(skuId: String, purchaseToken: String, channel: String)
    fun queryPurchaseToken(since: Long, skuId: String, channel: String): String?
}

class PaymentOrderDaoImpl(private val db: RoomDatabase) : PaymentOrderDao {
    /**
     * Lists every order, newest createTime first.
     */
    override fun getAll() = db.rows("SELECT * FROM payment_order ORDER BY createTime DESC", read = ::order)

    override fun find(skuId: String, channel: String) =
        db.first("SELECT * FROM payment_order WHERE skuId = ? AND channel = ?", skuId, channel, read = ::order)

    override fun insert(order: PaymentOrderEntity) = order.run {
        db.write(
            "INSERT OR REPLACE INTO payment_order (skuId, id, coin, premium, price, createTime, status, statusDesc, " +
                    "expiryTime, channel, orderType, purchaseToken) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            skuId, id, coin, premium, price, createTime, status, statusDesc, expiryTime, channel, orderType, purchaseToken
        )
    }

    /**
     * Updates every row with this skuId and channel, whatever its createTime.
     */
    override fun updatePurchaseToken(skuId: String, purchaseToken: String, channel: String) = db.write(
        "UPDATE payment_order SET purchaseToken = ? WHERE skuId = ? AND channel = ?", purchaseToken, skuId, channel
    )

    /**
     * since is exclusive: with since 100, an order created at 100 is skipped and one at 101
     * matches. Returns null when nothing matches; with several matches it takes the first row the
     * cursor gives, in no set order.
     */
    override fun queryPurchaseToken(since: Long, skuId: String, channel: String) = db.first(
        "SELECT purchaseToken FROM payment_order WHERE createTime > ? AND skuId = ? AND channel = ?",
        since, skuId, channel
    ) { it.getString(0) }

    private fun order(c: Cursor) = PaymentOrderEntity(
        c.text("skuId"), c.text("id"), c.int("coin"), c.int("premium"), c.getDouble(c.getColumnIndexOrThrow("price")),
        c.long("createTime"), c.int("status"), c.text("statusDesc"), c.long("expiryTime"), c.text("channel"),
        c.int("orderType"), c.text("purchaseToken")
    )
}
