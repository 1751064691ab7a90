package app.book.model

/**
 * 用户信息
 * @property id ID
 * @property nick 用户昵称
 * @property avatar 用户头像URL
 * @property mobile 用户手机号
 * @property email 用户邮箱
 * @property emailVerify 邮箱是否验证过
 * @property regTime 用户注册时间
 * @property vipLevel Vip等级
 * @property vipTime 会员生效期
 * @property vipExpiry vip到期时间
 * @property coin 书币余额
 * @property premium 月票
 * @property dedicatedPremium 用户当前专属月票
 * @property checkIn 当日是否签到
 * @property vipState vip状态
 * */

data class User(
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Boolean,
    val regTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiry: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val checkIn: Boolean,
    val vipState: Boolean,
    val lastLoginType: Int,
    val followAuthorNumber: Int,
    val userIdentity: Int,
)
