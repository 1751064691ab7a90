/*
 * Plain JUnit test of the app's Retrofit services, created by ServiceLocator, against a
 * BackendServer started on a free port before each test and stopped after it. The first test reads
 * book, chapter, home and search data. The second signs a guest in and pays for chapters in coins.
 * It then syncs the shelf and read logs and posts and likes a comment. Finally it checks that a
 * stale token resolves to an error that reaches the registered callback.
 */
package com.elritix.data.network

import api.CommentService
import api.NetworkApi
import app.book.model.ApiError
import com.elritix.common.network.ServiceLocator
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.search.network.model.request.SearchModel
import links.LinkConstants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import server.BackendServer

/** The app's own services against the running backend stand-in. */
class BackendCallsTest {
    private lateinit var locator: ServiceLocator
    private lateinit var api: ApiService

    @Before
    fun start() {
        LinkConstants.baseUrl = "http://127.0.0.1:${BackendServer.start(port = 0)}/"
        locator = ServiceLocator()
        // Services built by this locator use locator.token, which the second test sets after api
        // has been created.
        api = locator.createService(ApiService::class.java)
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun bookDetailChaptersStoreAndSearchComeFromTheCatalogue() {
        val book = api.getBook(1).blockingGet()
        assertEquals(listOf("Moonlit Harbor", 4, 104, "covers/1.png"), listOf(book.name, book.chapterCount, book.lastChapterId, book.cover?.vert))
        val chapters = api.getSimpleChapters(1, 1, null).blockingGet().data
        // This listing comes newest chapter first.
        assertEquals(listOf(104 to 20, 103 to 20, 102 to 0, 101 to 0), chapters.map { it.chapterId to it.price })
        val home = api.getIndexRecommend(0, 0).blockingGet()
        assertEquals(listOf(listOf("The Dragon's Ledger", "Moonlit Harbor"), listOf("Seven Keys")), home.take(2).map { s -> s.list.map { it.name } })

        val search = locator.createService(NetworkApi::class.java)
        fun found(request: SearchModel) = search.search(request).blockingGet().items.map { it.name }
        // The keyword matches regardless of case. cate1Id and filter each narrow the results, and
        // type score orders all three books.
        assertEquals(listOf("Moonlit Harbor", "Seven Keys"), found(SearchModel(1, "ADA reyes")))
        assertEquals(listOf("Seven Keys"), found(SearchModel(1, "ada", cate1Id = "13,25")))
        assertEquals(listOf("The Dragon's Ledger"), found(SearchModel(1, "", filter = "dragon")))
        assertEquals(listOf("The Dragon's Ledger", "Moonlit Harbor", "Seven Keys"), found(SearchModel(1, "", type = "score")))
    }

    @Test
    fun guestReadsSyncsAndPaysInCoinsUntilTheSessionExpires() {
        locator.token = api.autoRegister(AuthUuidModel("device-1")).blockingGet().token
        val free = api.getChapterDetail(1, 101, 0, 0).blockingGet()
        assertEquals(listOf("The Lamp", "The lamp turned all night.", 102), listOf(free.title, free.content?.lines()?.first(), free.nextChapterId))
        val locked = api.getChapterDetail(1, 103, 0, 0).blockingGet()
        // Without the buy flag, the locked chapter comes back with no content and chargeType 1,
        // and no coins are taken.
        assertEquals(listOf(null, 1, 30), listOf(locked.content, locked.chargeType, api.getUserSurplus().blockingGet().coin))
        val bought = api.getChapterDetail(1, 103, 1, 0).blockingGet()
        // With the flag set, the text is returned and the chapter's 20 coins are taken, so 30
        // minus 20 leaves 10.
        assertEquals(listOf(true, 10), listOf(bought.content?.startsWith("He woke"), api.getUserSurplus().blockingGet().coin))
        val refused = assertThrows(HttpException::class.java) { api.getChapterDetail(1, 104, 1, 0).blockingGet() }
        // Chapter 104 costs 20 coins but only 10 remain, so the call fails with an HttpException
        // that resolves to code 5002, and the balance stays at 10.
        assertEquals(listOf(5002, 10), listOf(ExceptionTransform.resolve(refused).code, api.getUserSurplus().blockingGet().coin))

        val shelf = """[{"book_id":2,"fav_time":1700000000}]"""
        api.syncBookshelf(shelf.toRequestBody("application/json".toMediaType())).blockingGet()
        // The pulled shelf is the pushed array wrapped under a data key.
        assertEquals("""{"data":$shelf}""", api.pullBookshelf(0, "").blockingGet().string())
        api.saveReadLogs(HistoryCloudSave(arrayOf("1"))).blockingGet()
        // Saving book 1 records the chapter last read in it, 103, bought above.
        assertEquals(listOf(1 to 103), api.pullReadLogs("0", 10, "").blockingGet().items.map { it.bookId to it.chapterId })

        val comments = locator.createService(CommentService::class.java)
        val id = comments.postComment(CommentPostModel(2, "Worth every coin", 0, 0, 0)).blockingGet().commentId.toInt()
        comments.likeComment(id, "give").blockingGet()
        val page = comments.getNewComments(2, null, 2, 0, 15, null, null, 1, 10, 0).blockingGet()
        // A total of 2 shows that the book already held another comment before this post.
        assertEquals(listOf(2, "Worth every coin", 1, true), page.list[0].let { listOf(page.total, it.content, it.likeCount, it.liked) })

        // With an unknown token, the user call fails with status 401. resolve turns that failure
        // into code 5003, and the callback sees it once before the subscription is disposed.
        locator.token = "stale"
        val expired = mutableListOf<ApiError>()
        val subscription = ExceptionTransform.registerExpiredCallback { expired.add(it) }
        val resolved = ExceptionTransform.resolve(assertThrows(HttpException::class.java) { api.getUserInfo().blockingGet() })
        subscription.dispose()
        assertEquals(listOf(5003, 401), listOf(resolved.code, resolved.status))
        assertEquals(listOf(5003), expired.map { it.code })
    }
}
