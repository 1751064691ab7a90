package com.elritix.data.comment

import com.elritix.common.network.ServiceLocator
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import comment.CommentStore
import java.net.InetSocketAddress
import java.net.URLDecoder
import links.LinkConstants
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommentDataRepositoryTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val comments = JSONArray()

    @After
    fun stop() = server.stop(0)

    private fun params(text: String?) = text.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun reply(ex: HttpExchange, json: String) {
        val body = json.toByteArray()
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    @Test
    fun aPostedCommentIsListedAndLiked() {
        server.createContext("/v1/comment.save") { ex ->
            val c = JSONObject(ex.requestBody.reader().readText())
            val id = comments.length() + 1
            comments.put(JSONObject().put("comment_id", id).put("book_id", c.getInt("book_id"))
                .put("chapter_id", c.getInt("chapter_id")).put("comment_content", c.getString("comment_content")))
            reply(ex, """{"comment_id":"$id"}""")
        }
        server.createContext("/v1/comment.list_new") { ex ->
            val q = params(ex.requestURI.rawQuery)
            val list = (0 until comments.length()).map { comments.getJSONObject(it) }
                .filter { it.getInt("book_id") == q["book_id"]!!.toInt() }
            reply(ex, """{"list":$list,"total":${list.size}}""")
        }
        server.createContext("/v1/comment.like") { ex ->
            val f = params(ex.requestBody.reader().readText())
            val c = comments.getJSONObject(f["comment_id"]!!.toInt() - 1)
            val like = f["type"] == "give"
            c.put("is_like", like).put("like_count", c.optInt("like_count") + if (like) 1 else -1)
            reply(ex, """{"result":{"code":0,"desc":"${f["type"]}"}}""")
        }
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val repository = CommentDataRepository(CommentStore(RuntimeEnvironment.getApplication(), ServiceLocator()))

        assertEquals("1", repository.sendComments(7, "Great start", 0, 0, 0).blockingGet())
        assertEquals("2", repository.sendComments(8, "Elsewhere", 1, 0, 0).blockingGet())
        assertEquals("give", repository.submitCommentLike(1, true).blockingGet().desc)

        val listed = repository.getNewComments(7, 1, 15, null, null, null).blockingGet()
        assertEquals(listOf(Triple(1, "Great start", 0)), listed.map { Triple(it.id, it.content, it.chapterId) })
        assertEquals(true to 1, listed[0].liked to listed[0].likeCount)
    }
}
