package app.book.model

/**
 * Holds the sign-in welfare items, plus the background, today/tomorrow premium and date, all as
 * strings.
 */
data class WelfareSign(
    val welfareList:List<WelfareItem>,
    val bgCover:String,
    val todayPremium:String,
    val tomorrowPremium:String,
    val todayDate:String
)
