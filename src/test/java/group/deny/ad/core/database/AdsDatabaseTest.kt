package group.deny.ad.core.database

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AdsDatabaseTest {
    private val dao = AdsLocalDataSource(AdsDatabaseHolder(RuntimeEnvironment.getApplication())).databaseHolder.database.adsDao()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun config(page: String, userId: Int, priority: Int) =
        AdsConfigEntity(page, userId, 1, 3, "slot-$page", "admob", 2, priority, 1, 0L, 0, 5, 7, 60, 1, 10, "1,2")

    @Test
    fun configsAreStoredPerUserAndReplaced() = io {
        dao.insertConfigs(listOf(config("reader", 9, 2), config("shelf", 9, 1), config("reader", 4, 1)))
        assertEquals(listOf("shelf", "reader"), dao.getConfigs(9).map { it.page })
        dao.insertConfig(config("reader", 9, 0).copy(adsVipClientStatus = 42L))
        assertEquals(config("reader", 9, 0).copy(adsVipClientStatus = 42L), dao.getConfigs(9).first())
        dao.deleteConfigs(9)
        assertEquals(emptyList<AdsConfigEntity>(), dao.getConfigs(9))
        assertEquals(listOf("reader"), dao.getConfigs(4).map { it.page })
    }
}
