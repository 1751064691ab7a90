package com.elritix.common.transform

import app.book.model.ApiError
import com.elritix.common.network.ServiceLocator
import com.elritix.data.network.ApiService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import links.LinkConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ExceptionTransformTest {
    @Test
    fun expiredSessionBodyReachesTheCallbackAndKeepsItsCode() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/user.info") { ex ->
            val body = """{"code":5003,"desc":"session expired"}""".toByteArray()
            ex.sendResponseHeaders(401, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        LinkConstants.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val errors = mutableListOf<ApiError>()
        val subscription = ExceptionTransform.registerExpiredCallback { errors.add(it) }
        val failure = assertThrows(HttpException::class.java) {
            ServiceLocator().createService(ApiService::class.java).getUserInfo().blockingGet()
        }
        val resolved = ExceptionTransform.resolve(failure)
        subscription.dispose()
        server.stop(0)
        assertEquals(listOf(5003, "session expired", 401), listOf(resolved.code, resolved.desc, resolved.status))
        assertEquals(listOf(ApiError(5003, "session expired")), errors)
    }
}
