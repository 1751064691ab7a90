/*
 * Keeps the accounts that have signed in, in the UserEntity table. currentUser and observe share
 * the current query. observe emits a list of at most one user, so an empty list is emitted when no
 * row has a token, because flowable cannot emit null. clear nulls every token but keeps the rows,
 * which observeAll still lists.
 */
package dao

import androidx.room.RoomDatabase
import app.book.UserEntity
import io.reactivex.Flowable

/** The signed-in user is the one with a token who logged in last. */
interface UserDao {
    fun currentUser(): UserEntity?
    fun observe(): Flowable<List<UserEntity>>
    fun observeAll(): Flowable<List<UserEntity>>
    fun clear()
    fun insert(user: UserEntity)
    fun updateBalance(uid: Int, coin: Int, premium: Int, dedicatedPremium: Int)
}

class UserDaoImpl(private val db: RoomDatabase) : UserDao {
    /**
     * SQLite sorts NULL lowest, so a row with a NULL lastLoginTime comes after any dated row in
     * DESC order.
     */
    private val current = "SELECT * FROM UserEntity WHERE token IS NOT NULL ORDER BY lastLoginTime DESC LIMIT 1"

    override fun currentUser() = db.first(current, read = ::user)

    override fun observe() = db.flowable("UserEntity") { db.rows(current, read = ::user) }

    override fun observeAll() = db.flowable("UserEntity") { db.rows("SELECT * FROM UserEntity ORDER BY lastLoginTime DESC", read = ::user) }

    /**
     * Keeps every user row but drops every token, so currentUser then returns null and observe
     * emits an empty list.
     */
    override fun clear() = db.write("UPDATE UserEntity SET token = NULL")

    /**
     * Logging in again rewrites the whole row, replacing the old one when they conflict. The newer
     * lastLoginTime then makes this user current, provided token is set.
     */
    override fun insert(user: UserEntity) = user.run {
        db.write(
            "INSERT OR REPLACE INTO UserEntity (uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, " +
                    "vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, " +
                    "followAuthorNumber, userIdentity) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium,
            dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity
        )
    }

    /**
     * Changes only the three balance columns. Without a row for uid, nothing changes.
     */
    override fun updateBalance(uid: Int, coin: Int, premium: Int, dedicatedPremium: Int) =
        db.write("UPDATE UserEntity SET coin = ?, premium = ?, dedicatedPremium = ? WHERE uid = ?", coin, premium, dedicatedPremium, uid)

    /**
     * token and lastLoginTime keep NULL as null. checkedIn and vipState read as true for any
     * nonzero value.
     */
    private fun user(c: android.database.Cursor) = UserEntity(
        c.int("uid"), c.text("nick"), c.text("avatar"), c.text("mobile"), c.text("email"), c.int("emailVerify"),
        c.long("regTime"), c.int("vipLevel"), c.long("vipTime"), c.long("vipExpiredTime"), c.int("coin"),
        c.int("premium"), c.int("dedicatedPremium"), c.bool("checkedIn"), c.bool("vipState"), c.int("lastLoginType"),
        c.textOrNull("token"), c.getColumnIndexOrThrow("lastLoginTime").let { if (c.isNull(it)) null else c.getLong(it) },
        c.int("followAuthorNumber"), c.int("userIdentity")
    )
}
