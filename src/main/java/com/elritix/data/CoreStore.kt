/*
 * Holds the signed-in session and the cache, database and network clients that the data layer
 * shares. The init block observes the user DAO on the io scheduler and copies the first stored
 * user into the session fields. It then pushes that user's token into the network client and emits
 * the user id on sessionChanges. It also subscribes to three named RxStore flowables that fetch
 * the balance, VIP details and monthly tickets while a user id is set, writing them to the
 * database or cache. Both the expired callback and logout() clear the fields and the user table.
 */
package com.elritix.data

import android.content.Context
import com.elritix.common.network.ServiceLocator
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.DatabaseHolder
import com.elritix.data.database.DatabaseProvider
import com.elritix.data.network.NetworkClient
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import app.book.UserEntity
import app.book.model.User
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CoreStore(context: Context, serviceLocator: ServiceLocator) {
    var user: User? = null
    /**
     * 0 means no session: fetch and checkSession test it, and the balance and VIP writers key
     * their rows by it.
     */
    var userId = 0
    var token: String? = null
    var loggedIn = false

    /** The session's user id (0: none) each time the stored session changes, once its token is in use. */
    val sessionChanges: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    val cache = CacheStore(CacheClient(context))

    val database = DatabaseProvider(DatabaseHolder(context))

    val network = NetworkClient(serviceLocator)

    val disposables = CompositeDisposable()

    init {
        PublishSubject.create<Boolean>()

        // Follow the stored user token
        val disposable = database.databaseHolder.database.userDao().observe()
            .subscribeOn(Schedulers.io())
            .subscribe({ users -> onStoredUser(users.firstOrNull()) }, {})
        // The expired callback's registration and the DAO observer share one CompositeDisposable,
        // so disposing it ends both.
        disposables.addAll(
            ExceptionTransform.registerExpiredCallback { logout() },
            disposable
        )

        disposables.add(
            RxStore.createFlowable("refresh_balance") { fetch { network.api.getUserSurplus() } }
                .subscribe({
                    // The row updated is the current userId's, for example user 42, with the coin,
                    // premium and dedicatedPremium from the fetched surplus.
                    database.databaseHolder.database.userDao()
                        .updateBalance(userId, it.coin, it.premium, it.dedicatedPremium)
                }, {})
        )
        disposables.add(
            RxStore.createFlowable("user_detail_vip_info") { fetch { network.api.getVipDetail() } }
                .subscribe({
                    // The VIP answer is stored as JSON under a per-user key, e.g.
                    // "user_vip_owner:42" for user 42.
                    cache.putString("user_vip_owner:$userId", UserVipOwnerModelJsonAdapter(cache.client.serializer).toJson(it))
                }, {})
        )
        disposables.add(
            RxStore.createFlowable("refresh_points") { fetch { network.api.getMonthTicketBalance() } }
                .subscribe({ points ->
                    val dao = database.databaseHolder.database.userDao()
                    // The points are the user's monthly tickets (premium); the coins stay as stored.
                    dao.currentUser()?.let { dao.updateBalance(it.uid, it.coin, points.balance, it.dedicatedPremium) }
                }, {})
        )
    }

    /** A signed-in user's answer, or null (nothing emitted) while signed out or on failure. */
    private fun <T> fetch(request: () -> Single<T>): T? =
        if (userId > 0) runCatching { request().blockingGet() }.getOrNull() else null

    /**
     * A null entity resets every field to its signed-out value and the network token to an empty
     * string, and sessionChanges then emits 0.
     */
    private fun onStoredUser(entity: UserEntity?) {
        userId = entity?.uid ?: 0
        token = entity?.token
        user = entity?.toUser()
        loggedIn = entity != null
        network.updateToken(token ?: "")
        sessionChanges.onNext(userId)
    }

    fun userId() = userId

    /** Loads the stored session when it has not arrived yet, so that userId is current. */
    fun checkSession() {
        // Does nothing once a session is loaded or while the user table is empty.
        if (userId == 0) database.databaseHolder.database.userDao().currentUser()?.let(::onStoredUser)
    }

    /**
     * Clears the user table as well as the fields; it emits nothing on sessionChanges itself.
     */
    fun logout() {
        token = null
        userId = 0
        user = null
        network.updateToken("")
        database.databaseHolder.database.userDao().clear()
        loggedIn = false
    }

    fun getBalance(): Int {
        // Reads the coin count of the cached User, so it shows the last stored row, or 0 when
        // signed out.
        return user?.coin ?: 0
    }

    fun refreshBalance() {
        if (user != null) {
            // Invalidates the key the init block's balance flowable was created with; skipped when
            // no user is loaded.
            RxStore.invalidate("refresh_balance")
        }
    }
}
