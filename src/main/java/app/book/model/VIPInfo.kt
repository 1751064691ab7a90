/*
 * Immutable VIP summary sharing UserVipOwner's status, expiry, member, level and pause fields,
 * without purchase or renewal details.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class VIPInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Long,
    val memberH5:String,
    val memberPrivilegeH5:String,
    val memberDesc : String,
    val vipPausedStatus: Int,
    val vipLevel:Int, //vip等级
    val pausedAutoResumeTime: Long
)
