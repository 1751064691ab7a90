/*
 * Immutable value describing one discounted product: price and currency, discount, purchase state,
 * expiry, reduction figures, images, rule text, rank and privilege lists, a banner and
 * recommendations.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class DiscountDetailInfo(
    val productId : String,
    val price : Int,
    val currencyCode : String,
    val discount :Int,
    val discountDesc : String,
    val isBought : Boolean,
    val expiryTime: Long,
    val averageReduction: String,
    val totalReductionCoin :Int,
    val totalReplaceText :String,
    val buyImageUrl :String,
    val boughtImageUrl :String,
    val ruleDesc:String,
    val discountRank:List<DiscountRank>,
    val privileges:List<Privilege>,
    val banner:DialogRecommendBanner,
    val recommends:BookRecommend,
)
