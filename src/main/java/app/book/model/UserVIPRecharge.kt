package app.book.model

/**
 *  vip会员充值信息
 * @property id 开通vip会员的Id
 * @property title 套餐属性名
 * @property desc 套餐名
 * @property priceDesc 套餐描述
 * @property firstMonthPrice 首月价格
 * @property price 价格
 * @property currency 币种
 * @property saveMoney 节省金额
 * @property effectiveDays 有效天数
 * @property originPrice 原价
 * @property orderSubjectNum 订单
 */
data class UserVIPRecharge(
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: String,
    val currency: String,
    val saveMoney: Int,
    val effectiveDays: Int,
    val originPrice: String,
    val orderSubjectNum: String,
)
