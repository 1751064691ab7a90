package app.book.model

/** A premium grant with its expiry; tag heads a group in the premium list, link is where a tap leads. */
data class PremiumDetail(
    val id: Int, val premium: Int, val desc: String, val createTime: Long, val expiryTime: Long,
    val tag: String = "", val link: String = ""
)

/** The premium list's rows under the name its screens use. */
typealias BookItem = PremiumDetail
