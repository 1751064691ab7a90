/*
 * Payment order record built from constructor values; both body fields start empty.
 */
package app.book.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String
) {
    /**
     * Body properties are left out of equals, hashCode, toString and copy.
     */
    var remark = ""

    var purchaseToken = ""
}
