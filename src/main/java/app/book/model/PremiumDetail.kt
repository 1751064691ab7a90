package app.book.model

/** A premium grant with its expiry. */
data class PremiumDetail(
    val id: Int, val premium: Int, val desc: String, val createTime: Long, val expiryTime: Long,
    /** A non-empty tag makes this a header row; [link] is where tapping it leads. */
    val tag: String = "", val link: String = ""
)

/** The premium list's row type. */
typealias BookItem = PremiumDetail
