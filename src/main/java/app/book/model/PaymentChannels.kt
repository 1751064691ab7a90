package app.book.model

/**
 * 线上支付渠道集合
 *
 */
data class PaymentChannels(
    val channels: List<PaymentChannel>,
    val isReview: Boolean,
)
