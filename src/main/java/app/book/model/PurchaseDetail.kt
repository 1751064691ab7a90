/*
 * Holds one purchase's fee, coin amounts, product, channel and currency code.
 */
package app.book.model

data class PurchaseDetail(
    val orderFee: Float,
    val orderCoin: Int,
    val orderPremium: Int,
    val orderModify: Int,
    val productName: String,
    val channelName: String,
    val currencyCode: String,
) {
    /**
     * Fills every field with zero or an empty string.
     */
    constructor() : this(
        0f,
        0,
        0,
        0,
        "",
        "",
        ""
    )
}
