package com.elritix.data

import app.book.model.User
import com.elritix.common.transform.network
import com.elritix.data.network.model.AuthUuidModel
import io.reactivex.Single

/** Signing in and out; a signed-in user is stored with its token and becomes the session. */
class AuthDataRepository(val coreStore: CoreStore) {

    /** A guest account for this device, registered (or found again) by its UUID. */
    fun loginWithUUID(uuid: String): Single<User> =
        coreStore.network.api.autoRegister(AuthUuidModel(uuid)).network().map { model ->
            val entity = toUserInfo(model, 0)
            coreStore.database.databaseHolder.database.userDao().insert(entity)
            entity.toUser()
        }

    fun logout() = coreStore.logout()
}
