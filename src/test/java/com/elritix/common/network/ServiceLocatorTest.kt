/*
 * Tests that a NetworkClient built over ServiceLocator sends the lang, os and token headers and
 * maps a JSON book reply. An HttpServer on a free local port records the query and headers of the
 * single request, and LinkConstants.baseUrl points the client at that server.
 */
package com.elritix.common.network

import com.elritix.data.network.NetworkClient
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    /**
     * Port 0 lets the system pick a free port, which is read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun apiServiceSendsTheHeadersAndReadsTheBook() {
        var query = ""
        var headers = Headers()
        server.createContext("/v1/book.show") { ex ->
            query = ex.requestURI.query
            headers = ex.requestHeaders
            // The extra "other" key checks that unknown fields do not break parsing. The nested
            // cover object is read into cover.vert, and score 4.5 is read as a Float.
            val body = """{"book_id":7,"book_name":"Dawn","book_cover":{"vert":"v.png"},"score":4.5,"other":[1]}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        RequestHeaders.lang = "en-US"
        RequestHeaders.os = "1"
        val network = NetworkClient(ServiceLocator()).apply { updateToken("t0k") }

        val book = network.api.getBook(7).blockingGet()

        assertEquals("book_id=7", query)
        assertEquals(listOf("en-US", "1", "t0k"), listOf("lang", "os", "token").map { headers.getFirst(it) })
        assertEquals(listOf(7, "Dawn", "v.png", 4.5f), listOf(book.id, book.name, book.cover?.vert, book.score))
    }
}
