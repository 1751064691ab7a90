package app.book.model

/**
  每日奖励
 */
data class VipDailyRewards(
    val reward: String, //奖励显示文案
    val premiumName: String, //会员等级名称
    val hasReceived: Boolean, //是否已领取
    val desc: String, //全部描述
)
