package com.elritix.data.search

import app.book.model.Image
import app.converter.AppComponentProvider
import com.elritix.common.network.ServiceLocator
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import links.LinkConstants
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchDataRepositoryTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val catalogue = listOf(
        JSONObject("""{"book_id":1,"book_name":"Dragon King","class_name":"Fantasy","book_cover":{"vert":"d.png"}}"""),
        JSONObject("""{"book_id":2,"book_name":"Dragon Bride","class_name":"Romance"}"""),
        JSONObject("""{"book_id":3,"book_name":"Queen","class_name":"Fantasy"}""")
    )
    private var hotSearches = 0
    private var request = JSONObject()
    private lateinit var repository: SearchDataRepository

    @Before
    fun start() {
        server.createContext("/v1/search.book") { ex ->
            val req = JSONObject(ex.requestBody.reader().readText()).also { request = it }
            val found = catalogue.filter {
                it.getString("book_name").contains(req.getString("keyword")) &&
                    (!req.has("filter") || it.getString("class_name") == req.getString("filter"))
            }
            reply(ex, """{"data":$found,"total":${found.size},"next_offset":${req.getInt("page") + 1}}""")
        }
        server.createContext("/v1/search.hot_search") { ex -> hotSearches++; reply(ex, """{"words":["dragon","queen"]}""") }
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        repository = SearchDataRepository(AppComponentProvider(RuntimeEnvironment.getApplication(), ServiceLocator()))
    }

    @After
    fun stop() = server.stop(0)

    private fun reply(ex: com.sun.net.httpserver.HttpExchange, json: String) {
        val body = json.toByteArray()
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    @Test
    fun searchSendsItsFiltersAndTheHistoryKeepsTheLastKeyword() {
        val result = repository.searchBook("Dragon", 0, null, "7,9,13,25", true, "Fantasy", 1, 2).blockingGet()
        assertEquals(listOf(1 to "Dragon King"), result.items.map { it.id to it.name })
        assertEquals(Image("d.png", ""), result.items[0].cover)
        assertEquals(1 to 1, result.total to result.offset)
        assertEquals(listOf("7,9,13,25", 1, 2), listOf(request.get("cate1_id"), request.get("min"), request.get("max")))
        assertEquals(2, repository.searchBook("Dragon", 0, null, null, false, null, null, null).blockingGet().total)

        repository.saveHistory("Dragon")
        repository.saveHistory("Queen")
        // Keyword searches carry no book, so they share one history row.
        assertEquals(listOf("Queen"), repository.getHistory(null).blockingGet())
        repository.clearAllHistory()
        assertEquals(emptyList<String>(), repository.getHistory(5).blockingGet())
    }

    @Test
    fun hotWordsAreFetchedOnceThenServedFromTheCache() {
        val first = repository.hotWords().test().awaitCount(2, {}, 5000)
        assertEquals(listOf(emptyList(), listOf("dragon", "queen")), first.values())
        first.dispose()
        val again = repository.hotWords().test().awaitCount(1, {}, 5000)
        assertEquals(listOf(listOf("dragon", "queen")), again.values())
        TimeUnit.MILLISECONDS.sleep(200)
        assertEquals(1, hotSearches)
    }
}
