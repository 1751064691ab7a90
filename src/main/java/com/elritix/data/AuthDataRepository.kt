package com.elritix.data

import app.book.model.ApiError
import app.book.model.User
import com.elritix.common.transform.network
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import io.reactivex.Single
import repository.AuthRepository

/** Signing in and out; a signed-in user is stored with its token and becomes the session. */
class AuthDataRepository(val coreStore: CoreStore) : AuthRepository {

    /** A guest account for this device, registered (or found again) by its UUID; [onNewUser] runs once it is stored when the server registered it now (first_login). */
    fun loginWithUUID(uuid: String, onNewUser: () -> Unit = {}): Single<User> =
        coreStore.network.api.autoRegister(AuthUuidModel(uuid)).network().map { model ->
            val entity = toUserInfo(model, 0)
            coreStore.database.databaseHolder.database.userDao().insert(entity)
            if (model.user.firstLogin) onNewUser()
            entity.toUser()
        }

    override fun logout() = coreStore.logout()

    /** Signs in with a code mailed to email ("login" codes); the user is stored as the session. */
    fun loginWithEmailCode(email: String, code: String): Single<User> =
        coreStore.network.api.loginWithEmailCode(email, code).network().map { store(it, 3) }

    /** Signs in with a social account's id (facebook, google). */
    fun loginWithSns(platform: String, openId: String): Single<User> =
        coreStore.network.api.getSns(mapOf("platform" to platform, "openid" to openId)).network().map { store(it, 1) }

    private fun store(model: AuthModel, loginType: Int): User {
        val entity = toUserInfo(model, loginType)
        coreStore.database.databaseHolder.database.userDao().insert(entity)
        return entity.toUser()
    }

    /** Mails a code of the given type (bind, retrieve_pass, reset_email, reset_pass, login). */
    fun sendEmailCode(email: String, type: String): Single<ApiError> =
        coreStore.network.api.sendEmail(email, type).network().map { ApiError(it.code, it.message) }

    fun checkEmailCode(email: String, type: String, code: String): Single<ApiError> =
        coreStore.network.api.checkEmailCode(email, type, code).network().map { ApiError(it.code, it.message) }

    /** Binds email to the signed-in account. */
    fun setEmail(email: String, code: String): Single<ApiError> =
        coreStore.network.api.setEmail(email, code).network().map { ApiError(it.code, it.message) }

    /** Sets the password of the account that email belongs to; the signed-in user is stored again. */
    fun setEmailPass(email: String, code: String, password: String, type: String): Single<User> =
        coreStore.network.api.setEmailPassword(email, password, code, type).network().map { model ->
            val entity = toUserInfo(model, coreStore.database.databaseHolder.database.userDao().currentUser()?.lastLoginType ?: 0)
            coreStore.database.databaseHolder.database.userDao().insert(entity)
            entity.toUser()
        }
}
