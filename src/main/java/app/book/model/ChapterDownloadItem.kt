/*
 * Holds one chapter's download entry with its price and discount fields; the constructor values
 * alone form the data-class identity, while selected and status are mutable extras.
 */
package app.book.model

data class ChapterDownloadItem  (
  val chapterNum: Int,
  val chapterTitle: String, //章节的实际名称
  val chapterCodeDesc: String,
  val count: Int,
  val discount: Float,
  val discountRelief: String, //优惠的英文表述
  val ifDiscountPrice: Int,
  val originPrice: Int,
  val realPrice: Int,
  val discountReliefZH: String, //优惠的中文表述
  val chapterId: Int
) {
  /**
   * Declared in the body, so the generated equals, hashCode, copy and toString ignore it, and
   * every new instance starts unselected with status 0.
   */
  var selected: Boolean = false
  var status: Int = 0

  /**
   * Rebuilds the item with only chapterNum replaced; selected and status are not carried over and
   * fall back to false and 0.
   */
  fun copyWithChapterNum(chapterNum: Int): ChapterDownloadItem {
      val count = this.count
      val discount = this.discount
      val ifDiscountPrice = this.ifDiscountPrice
      val originPrice = this.originPrice
      val realPrice = this.realPrice
      val chapterId = this.chapterId
      val chapterTitle = this.chapterTitle
      val chapterCodeDesc = this.chapterCodeDesc
      val discountRelief = this.discountRelief
      val discountReliefZH = this.discountReliefZH
      return ChapterDownloadItem(chapterNum,chapterTitle,chapterCodeDesc,count, discount,discountRelief,ifDiscountPrice,originPrice,realPrice,discountReliefZH, chapterId)
    }


  }
