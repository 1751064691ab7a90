/*
 * Tests how the ads config is stored and fetched. The DAO keeps AdsConfigEntity rows per page and
 * user, lists a user's rows by ascending priority, replaces a row when it is inserted again, and
 * deletes rows by user. AdsDataRepository, pointed at a local HttpServer, fetches the config,
 * replaces the stored rows, and emits them as a map from page to AdConfig. Room calls go through
 * io because Room refuses queries on the main thread by default.
 */
package group.deny.ad.core.database

import com.elritix.common.network.ServiceLocator
import com.sun.net.httpserver.HttpServer
import config.AdConfig
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsModule
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AdsDatabaseTest {
    /**
     * Port 0 binds a free port, which is read back later from server.address; a backlog of 0 takes
     * the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    /**
     * Each call makes a new single-thread executor, runs the block on it, and blocks until the
     * result or the wrapped exception comes back.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun config(page: String, userId: Int, priority: Int) =
        AdsConfigEntity(page, userId, 1, 3, "slot-$page", "admob", 2, priority, 1, 0L, 0, 5, 7, 60, 1, 10, "1,2")

    @Test
    fun configsAreStoredPerUserAndReplaced() = io {
        val dao = AdsLocalDataSource(AdsDatabaseHolder(RuntimeEnvironment.getApplication())).databaseHolder.database.adsDao()
        dao.insertConfigs(listOf(config("reader", 9, 2), config("shelf", 9, 1), config("reader", 4, 1)))
        // User 9's rows come back as shelf (priority 1) then reader (priority 2), and user 4's
        // reader row is left out.
        assertEquals(listOf("shelf", "reader"), dao.getConfigs(9).map { it.page })
        // This has the same page and user as a stored row, so it replaces that row; the row now
        // has priority 0 and the changed adsVipClientStatus.
        dao.insertConfig(config("reader", 9, 0).copy(adsVipClientStatus = 42L))
        assertEquals(config("reader", 9, 0).copy(adsVipClientStatus = 42L), dao.getConfigs(9).first())
        // Deleting user 9's rows leaves user 4's reader row in place.
        dao.deleteConfigs(9)
        assertEquals(emptyList<AdsConfigEntity>(), dao.getConfigs(9))
        assertEquals(listOf("reader"), dao.getConfigs(4).map { it.page })
    }

    @Test
    fun fetchedConfigsReplaceTheStoredOnesAndFlowBack() {
        server.createContext("/v1/ads.config") { ex ->
            val body = """{"update_time":5,"ads":[{"id":"reader","display":1,"refresh_time":30,"ad_id":"ca-1","type":2}]}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val repository = AdsDataRepository(AdsModule(RuntimeEnvironment.getApplication(), ServiceLocator()))
        val dao = repository.dependencies.adsDatabase.databaseHolder.database.adsDao()
        // A shelf row for user 0 is stored before the fetch, and the final map shows that the
        // fetch removes it.
        io { dao.insertConfig(config("shelf", 0, 1)) }

        // blockingGet runs inside io, so the fetch and the database writes it triggers happen off
        // the test thread.
        io { repository.fetchAdsConfig().blockingGet() }

        // The fetched JSON maps onto AdConfig as display to useAdsSwitch, ad_id to adsSlotId, type
        // to adsSlotType and refresh_time to statInterval; the map holds only the reader entry.
        val stored = AdConfig("reader", useAdsSwitch = 1, adsSlotId = "ca-1", adsSlotType = 2, statInterval = 30)
        assertEquals(mapOf("reader" to stored), repository.getAllConfigFlow().blockingFirst())
        assertTrue(repository.getAdsConfigUpdateTime() > 0)
    }
}
