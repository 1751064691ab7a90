package app.book.model

/**
 *  批量订阅选项
 * @property count 数量
 * @property discount 折扣
 * @property discountDesc 折扣描述
 */
data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String,
)
