package app.book.model

/**
 * Holds one chapter's purchase details: real, original and discounted prices, a discount rate with
 * display text, content, reading tips and type flags.
 */
data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int,
    val content: String,
    val readTips: String,
    val type: Int,
    val isNewBook:Boolean,
    val originPrice: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    //折扣
    val discount: Float,
    //折扣文案（用于展示）
    val discountText:String = ""
)
