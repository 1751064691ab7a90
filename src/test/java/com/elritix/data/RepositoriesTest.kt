package com.elritix.data

import com.elritix.common.network.ServiceLocator
import com.elritix.data.network.model.DiscoverChannelListModel
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()

    private fun serve(path: String, answer: (HttpExchange) -> String) = server.createContext(path) { ex ->
        synchronized(requests) { requests += "${ex.requestURI} token=${ex.requestHeaders.getFirst("token")}" }
        val body = answer(ex).toByteArray()
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun store(): CoreStore {
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        return CoreStore(RuntimeEnvironment.getApplication(), ServiceLocator())
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(check())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun guestSignsInByUuidThenReadsUserAndBalance() {
        var coins = 30
        serve("/v1/user.auto_register") { ex ->
            val uuid = ex.requestBody.reader().readText()
            assertEquals("""{"uuid":"device-1"}""", uuid)
            """{"user":{"user_id":5,"user_nick":"Guest 5","user_coin":$coins},"token":"tk5"}"""
        }
        serve("/v1/user.info") { """{"user_id":5,"user_nick":"Reader","user_coin":$coins}""" }
        serve("/v1/user.surplus") { """{"coin":$coins,"premium":2}""" }
        val store = store()

        val guest = AuthDataRepository(store).loginWithUUID("device-1").blockingGet()
        assertEquals(listOf(5, "Guest 5"), listOf(guest.id, guest.nick))
        // The stored user becomes the session, and its token goes with each request
        waitFor { store.userId() == 5 }
        val users = UserDataRepository(store)
        assertEquals("Reader", users.fetchUser().blockingGet().nick)
        assertTrue(requests.last(), requests.last().endsWith("token=tk5"))

        coins = 120
        users.refreshBalance()
        waitFor { store.getBalance() == 120 }
        assertEquals(120, users.observeUser().blockingFirst().coin)

        // Signing out runs off the main thread, as Room requires
        io.reactivex.Completable.fromAction { AuthDataRepository(store).logout() }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        waitFor { store.userId() == 0 && store.user == null }
    }

    @Test
    fun storeChannelListIsCachedWithItsTime() {
        var name = "Hot"
        serve("/v1/index.channelList") { """{"channels":[{"channel_id":"1","name":"$name"}]}""" }
        val store = store()
        val repository = StoreRecommendRepository(store)
        fun load(force: Boolean) = repository.getChannelList(force).toList().blockingGet()
        fun listRequests() = requests.count { it.startsWith("/v1/index.channelList") }

        val first = load(false)
        assertEquals(listOf("Hot"), first.flatMap { (it as DiscoverChannelListModel).channels.map { c -> c.name } })
        assertEquals(1, listRequests())
        val time = store.cache.getLong("discover_channel_time_${store.cache.getSection()}_${store.cache.getLanguage()}")
        assertTrue(time > 0 && time <= System.currentTimeMillis())

        // Within five minutes the cached list answers alone
        name = "New"
        assertEquals(first, load(false))
        assertEquals(1, listRequests())

        // A forced refresh asks again and keeps the new list
        val refreshed = load(true)
        assertEquals(2, listRequests())
        assertEquals(listOf("New"), refreshed.flatMap { (it as DiscoverChannelListModel).channels.map { c -> c.name } })
        assertEquals(refreshed, load(false))
    }

    @Test
    fun bookDetailIsCachedAndTheShelfSyncsWithTheCloud() {
        var cloud = ""
        serve("/v1/book.show") { """{"book_id":7,"book_name":"Dawn","author_name":"Ann","chapter_count":12,"last_chapter_title":"End"}""" }
        serve("/v1/bookshelf.sync") { ex -> cloud = ex.requestBody.reader().readText(); "{}" }
        serve("/v1/bookshelf.pull") { """{"data":$cloud}""" }
        val store = store()
        val shelf = BookShelfDataRepository(store)
        fun bookRequests() = requests.count { it.startsWith("/v1/book.show") }
        fun <T> io(block: () -> T): T = io.reactivex.Single.fromCallable(block).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        fun shelfBooks() = io { shelf.getBookShelf().blockingFirst() }

        assertEquals("Dawn", shelf.getBook(7, false).blockingGet().name)
        // Within 30 minutes the stored book answers; a forced read asks again
        assertEquals(12, shelf.getBook(7, false).blockingGet().chapterCount)
        assertEquals(1, bookRequests())
        shelf.getBook(7, true).blockingGet()
        assertEquals(2, bookRequests())

        shelf.addToDefaultLibrary(7).blockingAwait()
        assertEquals(listOf(listOf(7, "Dawn", "Ann", "End")), shelfBooks().map { listOf(it.id, it.name, it.authorName, it.chapterName) })

        io { shelf.pushCloudBookShelfAllWithResponse("").blockingAwait() }
        assertTrue(cloud, cloud.contains(""""tid":"7""""))
        io { shelf.clearBookShelf() }
        assertEquals(emptyList<BookShelf>(), shelfBooks())
        shelf.pullCloudBookShelfAllWithResponse(0, "").blockingAwait()
        assertEquals(listOf(7), shelfBooks().map { it.id })
    }

    @Test
    fun checkInAndTheOperationsShownBesideIt() {
        var title = "First"
        serve("/v1/sign.continued_list") { """{"welfare_list":[{"day":1,"premium":"5","status":1},{"day":2,"premium":"8"}],"today_premium":"5"}""" }
        serve("/v1/sign.continued2") { """{"title":"Signed","books":[{"book_id":3,"book_name":"Sea"}]}""" }
        serve("/v1/popup.adsense") { """{"list":[{"id":4,"title":"$title","pop_position":19}],"total":1}""" }
        val benefits = BenefitsDataRepository(store())

        val sign = benefits.getCheckInStatus().blockingGet()
        assertEquals(listOf(1, 0), sign.welfareList.map { it.status })
        val dialog = benefits.checkIn(null).blockingGet()
        assertEquals(listOf("Signed", "Sea"), listOf(dialog.title, dialog.books.single().name))
        assertTrue(requests.any { it.startsWith("/v1/sign.continued2?section=") })

        assertEquals(listOf("First"), benefits.getActOperations(19).toList().blockingGet().map { it.list.single().title })
        // The stored operations show first, then the server's newer ones
        title = "Second"
        assertEquals(listOf("First", "Second"), benefits.getActOperations(19).toList().blockingGet().map { it.list.single().title })
    }
}
