/*
 * Groups three lists of benefit items with an optional banner.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class Benefits(
    val welfareList: List<BenefitItem>,
    val onceList: List<BenefitItem>,
    val reuseList: List<BenefitItem>,
    val banner: Banner?
)
