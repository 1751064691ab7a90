/*
 * Holds three integer totals and a detail list, plus a no-argument constructor giving zeros and an
 * empty list.
 */
package app.book.model

data class DiscountReductionInfo (
  val totalReductionCoin: Int, //总共省了多少钱
  val totalReductionChapter: Int, //总共省了多少章
  val total: Int,
  val discountRank: List<DiscountReductionInfoDetail>
) {
  constructor() : this(0, 0, 0, emptyList())
}
