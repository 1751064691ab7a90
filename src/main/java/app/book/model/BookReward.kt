/*
 * Immutable reward record for one user; no field has a default, so callers supply all nine.
 */
package app.book.model

data class BookReward(
    val userId: Int,
    val num: Int,
    val costTime: Long,
    val avatarUrl: String,
    val prizeDesc: String,
    val name: String,
    val ranking: Int,
    val userVipLevel: Int,
    val userVipType: Int
)
