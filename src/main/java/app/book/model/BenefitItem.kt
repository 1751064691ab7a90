/*
 * Holds one reward task as an immutable data class, together with a mutable flag for whether it is
 * selected.
 */
package app.book.model

data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int,
    val groupId: Int,
    val taskReuseNum: Int,
    val taskFinishNum: Int,
    val taskSeconds: Long,
    val nextNodeRealMax: Int,
    val preNodeProgress: Int,
    val preNodeRealMax: Int,
    val nextNodeProgress: Int,
    val nextStatusCode: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy always
     * starts unselected.
     */
    var selected: Boolean = false
}
