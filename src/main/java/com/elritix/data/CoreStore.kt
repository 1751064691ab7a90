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
import com.elritix.data.transform.BalanceRefreshTransformer
import com.elritix.data.transform.PointsRefreshTransformer
import app.book.model.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Holds the session state (user, id, token, login flag) together with the cache, database and
 * network clients that every data repository reaches through this store.
 */
class CoreStore(context: Context, serviceLocator: ServiceLocator) {
    var user: User? = null
    var userId = 0
    var token: String? = null
    var loggedIn = false

    val cache = CacheStore(CacheClient(context))

    val database = DatabaseProvider(DatabaseHolder(context))

    val network = NetworkClient(serviceLocator)

    /**
     * Every subscription started in init is added here, so disposing this one container stops all
     * of them together.
     */
    val disposables = CompositeDisposable()

    init {
        PublishSubject.create<Boolean>()

        // Follow the stored user token
        val disposable = io.reactivex.internal.operators.flowable.p_2(
            io.reactivex.internal.operators.flowable.f_2(
                database.databaseHolder.database.userDao().observe(),
                RxFunctionWrapper(5, listenUpTokenDisposable(this@CoreStore)),
                Functions.d,
                Functions.c
            )
        ).e()
        // The expired-token callback and the stored-token subscription are kept in the same
        // container, so both live exactly as long as this store.
        disposables.addAll(
            ExceptionTransform.registerExpiredCallback(
                listenUpTokenExpired(this@CoreStore)
            ),
            disposable
        )

        // The balance flowable is keyed "refresh_balance"; refreshBalance invalidates that same
        // key to run it again.
        disposables.add(
            BalanceRefreshTransformer(this@CoreStore).a(
                io.reactivex.internal.operators.flowable.k_2(
                    RxStore.createFlowable(
                        "refresh_balance",
                        listenUpBalanceRefreshSubscribe1(this@CoreStore)
                    ),
                    RxAdapterWrapper(8, listenUpBalanceRefreshSubscribe2)
                ).k(TimeUnit.SECONDS)
            ).f()
        )
        disposables.add(
            io.reactivex.internal.operators.flowable.f_2(
                RxStore.createFlowable(
                    "user_detail_vip_info",
                    listenVipInfoVipInfo1(this@CoreStore)
                ),
                RxDelegateWrapper(3, listenVipInfoVipInfo2(this@CoreStore)),
                Functions.d,
                Functions.c
            ).f()
        )
        disposables.add(
            PointsRefreshTransformer(this@CoreStore).a(
                io.reactivex.internal.operators.flowable.k_2(
                    RxStore.createFlowable(
                        "refresh_points",
                        listenUpPointsRefreshSubscribe1(this@CoreStore)
                    ),
                    RxCallbackWrapper(7, listenUpPointsRefreshSubscribe2)
                ).k(TimeUnit.SECONDS)
            ).f()
        )
    }

    /**
     * Clears the in-memory session first, then the token held by the network client and the stored
     * token row; loggedIn is reset last.
     */
    fun logout() {
        token = null
        userId = 0
        user = null
        network.updateToken("")
        database.databaseHolder.database.userDao().clear()
        loggedIn = false
    }

    /**
     * Gives 0 when no user is loaded, so a logged-out state reads the same as an empty balance.
     */
    fun getBalance(): Int {
        return user?.balance ?: 0
    }

    /**
     * Does nothing while no user is loaded; otherwise it invalidates the key shared with the
     * balance flowable built in init.
     */
    fun refreshBalance() {
        if (user != null) {
            RxStore.invalidate("refresh_balance")
        }
    }
}
