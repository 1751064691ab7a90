/*
 * Payment result: code, messages, coin and premium, order type, textual order price.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class PaymentMessage(
    val code: Int,
    val desc: String,
    val message: String,
    val coin: Int,
    val premium: Int,
    val orderType: Int,
    val orderPrice: String,
)
