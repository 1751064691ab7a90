package dao

import androidx.room.RoomDatabase
import app.book.UserEntity
import io.reactivex.Flowable

/** The signed-in user is the one with a token who logged in last. */
interface UserDao {
    fun currentUser(): UserEntity?
    fun observe(): Flowable<List<UserEntity>>
    fun clear()
}

class UserDaoImpl(private val db: RoomDatabase) : UserDao {
    private val current = "SELECT * FROM UserEntity WHERE token IS NOT NULL ORDER BY lastLoginTime DESC LIMIT 1"

    override fun currentUser() = db.first(current, read = ::user)

    override fun observe() = db.flowable("UserEntity") { db.rows(current, read = ::user) }

    override fun clear() = db.write("UPDATE UserEntity SET token = NULL")

    private fun user(c: android.database.Cursor) = UserEntity(
        c.int("uid"), c.text("nick"), c.text("avatar"), c.text("mobile"), c.text("email"), c.int("emailVerify"),
        c.long("regTime"), c.int("vipLevel"), c.long("vipTime"), c.long("vipExpiredTime"), c.int("coin"),
        c.int("premium"), c.int("dedicatedPremium"), c.bool("checkedIn"), c.bool("vipState"), c.int("lastLoginType"),
        c.textOrNull("token"), c.getColumnIndexOrThrow("lastLoginTime").let { if (c.isNull(it)) null else c.getLong(it) },
        c.int("followAuthorNumber"), c.int("userIdentity")
    )
}
