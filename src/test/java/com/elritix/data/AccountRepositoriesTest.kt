package com.elritix.data

import com.elritix.common.network.ServiceLocator
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountRepositoriesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val bodies = mutableListOf<String>()

    private fun serve(path: String, answer: (HttpExchange) -> String) = server.createContext(path) { ex ->
        synchronized(bodies) { bodies += URLDecoder.decode(ex.requestBody.reader().readText(), "utf-8") }
        val body = answer(ex).toByteArray()
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun store(): CoreStore {
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        return CoreStore(RuntimeEnvironment.getApplication(), ServiceLocator())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun feedbackConversationShowsEachMessageThenItsReply() {
        serve("/v1/feedback.detail") {
            assertEquals("feed_id=7", it.requestURI.query)
            """[{"id":7,"content":"Pages are blank","images":["http://img/1.png"],"reply":"Fixed, thanks","create_time":1},
               {"id":8,"content":"Still blank","reply":"","create_time":2}]"""
        }
        val items = UserDataRepository(store()).feedbackList(7).blockingGet()

        assertEquals(listOf("Pages are blank", "Fixed, thanks", "Still blank"), items.map { it.content })
        assertEquals(listOf(false, true, false), items.map { it.isReply })
        assertEquals(listOf("http://img/1.png"), items[0].images)
    }

    @Test
    fun settingThePasswordByEmailCodeSignsTheAccountIn() {
        serve("/v1/user.check_emailcode") { """{"code":0,"desc":"ok"}""" }
        serve("/v1/user.email_set_pass") { """{"user":{"user_id":9,"user_nick":"Mail reader","user_email":"a@b.co"},"token":"tk9"}""" }
        val store = store()
        val auth = AuthDataRepository(store)

        auth.checkEmailCode("a@b.co", "bind", "12345").blockingGet()
        assertTrue(bodies.last(), bodies.last().contains("email_code=12345"))
        val user = auth.setEmailPass("a@b.co", "12345", "secret1", "bind").blockingGet()

        assertEquals(9, user.id)
        assertTrue(bodies.last(), bodies.last().contains("password=secret1"))
        val end = System.currentTimeMillis() + 5000
        while (store.userId() != 9 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(9, store.userId())
    }
}
