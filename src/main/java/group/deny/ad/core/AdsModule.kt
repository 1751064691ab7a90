package group.deny.ad.core

import android.content.Context
import com.facebook.appevents.c_2
import com.elritix.common.network.ServiceLocator
import com.elritix.data.drawer.DrawerRepository
import group.deny.ad.core.database.AdsDatabaseHolder
import group.deny.ad.core.database.AdsLocalDataSource
import prefs.AnalyticsProvider

/**
 * Holds the shared services the ads code reads from: network repository, analytics, local ads
 * database.
 */
class AdsModule(
    application: Context,
    locator: ServiceLocator
) {
    var callback: (() -> Unit)? = null
    var userId: Int? = 0
    val drawerRepository = DrawerRepository(locator)

    val analytics = c_2(
        AnalyticsProvider(
            application
        )
    )
    val adsDatabase = AdsLocalDataSource(
        AdsDatabaseHolder(
            application
        )
    )

    /**
     * A null userId reads as 0, so callers always get a number.
     */
    fun currentUserId(): Int = userId ?: 0
}
