/*
 * Immutable snapshot of a VIP membership: descriptions, opening and active flags, expiry,
 * auto-renewal, SKU, purchase token, platform, member texts, type, level and pause details.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class UserVipOwner(
    val desc: String,
    val opening: Boolean,
    val expiryTime: Long,
    val autoRenewing: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipType: Int,
    val isHasActive: Boolean,
    val subscript: String,
    val vipPausedStatus: Int,
    val pausedAutoResumeTime: Long,
    val vipLevel: Int,
)
