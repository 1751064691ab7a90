package com.elritix.data

import app.book.UserEntity
import app.book.model.User
import com.elritix.common.transform.network
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.request.SnsModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import repository.UserRepository

/** The signed-in user: read from the server, kept in the user table, followed from there. */
class UserDataRepository(val coreStore: CoreStore) : UserRepository {

    /** Reads the user from the server and stores it under the session's token. */
    override fun fetchUser(): Single<User> = coreStore.network.api.getUserInfo().network().map { model ->
        val stored = coreStore.database.databaseHolder.database.userDao().currentUser()
        val entity = toUserInfo(AuthModel(model, stored?.token ?: coreStore.token.orEmpty()), stored?.lastLoginType ?: 0)
        coreStore.database.databaseHolder.database.userDao().insert(entity)
        entity.toUser()
    }

    /** The signed-in user now and after each change; nothing while signed out. */
    override fun observeUser(): Flowable<User> = coreStore.database.databaseHolder.database.userDao().observe()
        .filter { it.isNotEmpty() }
        .map { it.first().toUser() }

    override fun refreshBalance() = coreStore.refreshBalance()

    /** The sign-in platforms linked to this account. */
    override fun fetchBindAccounts() = coreStore.network.api.getSnsDetail().network()

    override fun bindPlatform(platform: String, openId: String): Completable =
        coreStore.network.api.bindSns(mapOf("platform" to platform, "openid" to openId)).network().ignoreElement()

    override fun unbindPlatform(platform: String): Completable =
        coreStore.network.api.cancelSns(SnsModel(platform)).network().ignoreElement()
}

/**
 * The timestamp is taken in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
 */
fun toUserInfo(model: AuthModel, groupId: Int) = model.user.run {
    UserEntity(
        id, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin, premium,
        dedicatedPremium, checkIn, vipState, groupId, model.token, System.currentTimeMillis() / 1000,
        followAuthorNumber, userIdentity
    )
}

fun UserEntity.toUser() = User(
    uid, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiredTime, coin,
    premium, dedicatedPremium, checkedIn, vipState, lastLoginType, followAuthorNumber, userIdentity
)
