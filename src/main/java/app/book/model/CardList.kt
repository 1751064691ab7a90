/*
 * Immutable record of one card: product id, expiry, type, title, description, status, remaining
 * days.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class CardList(
    val dailyReceive: Int,
    val productId: String,
    val expired: Long,
    val cardType: Int,
    val title: String,
    val desc: String,
    val status: String,
    val remainDays: Int,
)
