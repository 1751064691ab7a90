package model

/** The offer made to a reader leaving the payment, and whether to make it. */
data class RetainInfo(
    val id: Int,
    val title: String,
    val desc: String,
    val productId: String,
    val shouldShow: Boolean
)
