package app.framework.common.ui.reader

/** The price of a locked chapter beside the reader's balance, for its payment panel. */
data class ChapterLockInfo(
    val chapterId: Int,
    val discount: Int,
    val discountText: String,
    val originalPrice: Int,
    val dedicatedPremium: Int,
    val realPrice: Int,
    val type: Int,
    val coin: Int?,
    val premium: Int?,
)
