/*
 * Pairs a reduction amount in coins with a date held as an Int.
 */
package app.book.model

data class DiscountReductionInfoDetail(
    val reductionCoin: Int, // 折扣/减免
    val date: Int
)
