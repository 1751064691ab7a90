package app.book.model

/**
 *  用户vip信息详情
 * @property rechargeList 会员充值列表
 * @property privilegeInfo 会员特权信息
 * @property isOpen 是否开通vip
 * @property expiryTime 到期时间
 */
data class UserVIPInfoDetail(
    val rechargeList: List<UserVIPRecharge>,
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long,
)
