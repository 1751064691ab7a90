/*
 * Copies a VIP ownership network model into UserVipOwner field by field, in constructor order.
 */
package mapper

import app.book.model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel

fun UserVipOwnerModel.toUserVipOwner() = UserVipOwner(
    desc, opening, expiryTime, autoRenewing, skuId, purchaseToken, platform, memberH5, memberPrivilegeH5, memberDesc,
    vipType, isHasActive, subscript, vipPausedStatus, pausedAutoResumeTime, vipLevel
)
