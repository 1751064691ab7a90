/*
 * Holds the shared ad dependencies built from the context and locator: the network client, the
 * cache store, the local database, an optional reward callback and the user id.
 */
package group.deny.ad.core

import android.content.Context
import com.elritix.common.network.ServiceLocator
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.network.NetworkClient
import group.deny.ad.core.database.AdsDatabaseHolder
import group.deny.ad.core.database.AdsLocalDataSource

class AdsModule(
    application: Context,
    locator: ServiceLocator
) {
    var callback: (() -> Unit)? = null
    var userId: Int? = 0
    val drawerRepository = NetworkClient(locator)

    val analytics = CacheStore(
        CacheClient(
            application
        )
    )
    val adsDatabase = AdsLocalDataSource(
        AdsDatabaseHolder(
            application
        )
    )

    /**
     * A null userId reads as 0, the same as the initial value.
     */
    fun currentUserId(): Int = userId ?: 0
}
