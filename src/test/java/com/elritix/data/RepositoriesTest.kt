/*
 * Robolectric tests of the data repositories over a CoreStore, talking to BackendServer on a free
 * port or, in one test, to a local HttpServer. Most tests sign a guest in, call a repository, then
 * stop the server to see which answers come from stored data. waitFor polls because the store
 * updates its user and balance asynchronously, and io moves Room work off the main thread.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ServiceLocator
import com.elritix.data.network.model.StoreRecommendModel
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    /**
     * BackendServer is started only when no port is passed, because Kotlin evaluates a default
     * argument only when it is used.
     */
    private fun store(port: Int = BackendServer.start(port = 0)): CoreStore {
        LinkConstants.baseUrl = "http://127.0.0.1:$port/"
        return CoreStore(RuntimeEnvironment.getApplication(), ServiceLocator())
    }

    /** A guest signed in by UUID, once the store follows the stored user. */
    private fun signedIn(store: CoreStore) = AuthDataRepository(store).loginWithUUID("device-1").blockingGet().also {
        waitFor { store.userId() == it.id }
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        // Checking once more after the loop makes a timeout fail the test instead of passing
        // silently.
        assertTrue(check())
    }

    /** Room refuses queries on the main thread, where Robolectric runs the test. */
    private fun <T> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun guestSignsInByUuidThenReadsUserAndBalance() {
        val store = store()
        val guest = signedIn(store)
        assertEquals("Guest", guest.nick)

        // The session's token goes with each request: the server answers the user only with it
        val users = UserDataRepository(store)
        // The server returns the guest just signed in, with a balance of 30 coins.
        assertEquals(listOf(guest.id, 30), users.fetchUser().blockingGet().let { listOf(it.id, it.coin) })

        // Zeroing the stored balance directly shows that getBalance follows the database, and that
        // refreshBalance puts the server's 30 back.
        io { store.database.databaseHolder.database.userDao().updateBalance(guest.id, 0, 0, 0) }
        waitFor { store.getBalance() == 0 }
        users.refreshBalance()
        waitFor { store.getBalance() == 30 }
        assertEquals(30, users.observeUser().blockingFirst().coin)

        // Logout clears both the stored user id and the cached user.
        io { AuthDataRepository(store).logout() }
        waitFor { store.userId() == 0 && store.user == null }
    }

    @Test
    fun bookDetailIsCachedAndTheShelfSyncsWithTheCloud() {
        val store = store()
        signedIn(store)
        val shelf = BookShelfDataRepository(store)
        fun shelfBooks() = io { shelf.getBookShelf().blockingFirst() }

        shelf.addToDefaultLibrary(1).blockingAwait()
        // Adding only book 1 fills in its name and author from the server.
        assertEquals(listOf(listOf(1, "Moonlit Harbor", "Ada Reyes")), shelfBooks().map { listOf(it.id, it.name, it.authorName) })

        // Pushing, clearing locally and pulling back shows that the shelf is rebuilt from the
        // cloud copy alone.
        io { shelf.pushCloudBookShelfAllWithResponse("").blockingAwait() }
        io { shelf.clearBookShelf() }
        assertEquals(emptyList<BookShelf>(), shelfBooks())
        shelf.pullCloudBookShelfAllWithResponse(0, "").blockingAwait()
        assertEquals(listOf(1), shelfBooks().map { it.id })

        // Within 30 minutes the stored book answers without the server
        BackendServer.stop()
        assertEquals("Moonlit Harbor", shelf.getBook(1, false).blockingGet().name)
    }

    @Test
    fun storeHomeIsCachedWithItsTime() {
        val store = store()
        val repository = StoreRecommendRepository(store)
        // Each emission is a list of store sections, mapped to their titles.
        fun home(force: Boolean) = repository.getNewTypeStoreRecommend(null, force, 0).toList().blockingGet()
            .map { (it as List<*>).map { section -> (section as StoreRecommendModel).ordinaryBookTitle } }
        fun channel() = repository.getExclusiveRecommend("7", null, false).toList().blockingGet()

        // There is a single emission: with nothing stored yet, the server's page is the only
        // answer.
        assertEquals(listOf(listOf("Editor's picks", "New arrivals", "Worlds to get lost in", "Top tags", "Fantasy worlds")), home(false))
        val cache = store.cache
        // The fetch time is stored under a key built from the cache's language and section, and it
        // must be set and not in the future.
        val time = cache.getLong("${cache.getLanguage()}:store_recommend_new_type_time${cache.getSection()}_0")
        assertTrue(time > 0 && time <= System.currentTimeMillis())
        val page = channel()

        // Within five minutes the stored pages answer alone; a forced refresh finds no server
        BackendServer.stop()
        assertEquals(listOf(listOf("Editor's picks", "New arrivals", "Worlds to get lost in", "Top tags", "Fantasy worlds")), home(false))
        // A forced refresh skips the stored page and, with the server down, completes with no
        // emission instead of failing.
        assertEquals(emptyList<List<String>>(), home(true))
        assertEquals(page, channel())
    }

    @Test
    fun checkInAndTheOperationsShownBesideIt() {
        // The backend stand-in serves no welfare or popup paths, so a tiny server answers them here
        var title = "First"
        // The check-in, operations and popup paths are answered by this HttpServer, which logs
        // each request URI.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val requests = mutableListOf<String>()
        fun serve(path: String, body: () -> String) = server.createContext(path) { ex ->
            requests += ex.requestURI.toString()
            val bytes = body().toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        serve("/v1/sign.continued_list") { """{"welfare_list":[{"day":1,"premium":"5","status":1},{"day":2,"premium":"8"}],"today_premium":"5"}""" }
        serve("/v1/sign.continued2") { """{"title":"Signed","books":[{"book_id":3,"book_name":"Sea"}]}""" }
        serve("/v1/popup.adsense") { """{"list":[{"id":4,"title":"$title","pop_position":19}],"total":1}""" }
        server.start()
        try {
            val benefits = BenefitsDataRepository(store(server.address.port))

            // The second day's entry has no status in the reply and reads as 0.
            assertEquals(listOf(1, 0), benefits.getCheckInStatus().blockingGet().welfareList.map { it.status })
            val dialog = benefits.checkIn(null).blockingGet()
            assertEquals(listOf("Signed", "Sea"), listOf(dialog.title, dialog.books.single().name))
            assertTrue(requests.any { it.startsWith("/v1/sign.continued2?section=") })

            // Nothing is stored on the first call, so only the server's operation is emitted.
            assertEquals(listOf("First"), benefits.getActOperations(19).toList().blockingGet().map { it.list.single().title })
            // The stored operations show first, then the server's newer ones
            title = "Second"
            assertEquals(listOf("First", "Second"), benefits.getActOperations(19).toList().blockingGet().map { it.list.single().title })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun chapterListIsCachedAndACoinUnlockBeyondTheBalanceIsRefused() {
        val store = store()
        signedIn(store)
        val books = BookDataRepository(store)
        // Chapters 101 and 102 are free, while 103 and 104 cost 20 coins each.
        assertEquals(listOf(101 to 0, 102 to 0, 103 to 20, 104 to 20), books.getCatalog(1, false).blockingGet().map { it.chapterId to it.price })

        // 30 coins buy chapter 103; the 20 that 104 costs are more than the 10 left
        io { books.batchSubscribe(1, intArrayOf(103)).blockingAwait() }
        val refused = assertThrows(ResolvedErrorException::class.java) { io { books.batchSubscribe(1, intArrayOf(104)).blockingAwait() } }
        // The refusal reaches the caller as a ResolvedErrorException with code 5002, and only 103
        // is recorded as bought.
        assertEquals(5002, refused.code)
        assertEquals(listOf(103), io { books.getSubscriptionChapterIds(1).blockingGet().ids })

        BackendServer.stop()
        // With the server gone, the catalog still comes back from what the first getCatalog
        // stored.
        assertEquals(listOf("The Lamp", "The Wreck", "The Sailor", "The Thaw"), books.getCatalog(1, false).blockingGet().map { it.name })
    }
}
