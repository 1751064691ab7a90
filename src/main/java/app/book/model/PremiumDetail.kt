package app.book.model

/** A premium grant with its expiry. */
data class PremiumDetail(val id: Int, val premium: Int, val desc: String, val createTime: Long, val expiryTime: Long)
