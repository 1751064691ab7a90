/*
 * Drives SearchDataRepository against a local BackendServer on a free port. Searches go over HTTP
 * and come back as book items with a total and an offset, and search keywords go into a history
 * that keeps one entry per keyword and can be cleared. Hot words are first emitted empty and then
 * fetched, and a later subscription gets them from a cache. Each test starts its own server in
 * start and stops it in stop.
 */
package com.elritix.data.search

import app.book.model.Image
import app.converter.AppComponentProvider
import com.elritix.common.network.ServiceLocator
import java.util.concurrent.TimeUnit
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SearchDataRepositoryTest {
    private lateinit var repository: SearchDataRepository

    @Before
    fun start() {
        // Port 0 asks for any free port, and start returns the port it actually bound; the global
        // base URL is set before the repository is built, so its client points at this server.
        LinkConstants.baseUrl = "http://127.0.0.1:${BackendServer.start(port = 0)}/"
        repository = SearchDataRepository(AppComponentProvider(RuntimeEnvironment.getApplication(), ServiceLocator()))
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun searchAppliesItsFiltersAndTheHistoryKeepsEachKeyword() {
        // Only the third argument (null) and the sixth ("manor") differ in the second search
        // below.
        val byAuthor = repository.searchBook("ada", 1, "score", "7,13", false, null, null, null).blockingGet()
        assertEquals(listOf("Moonlit Harbor", "Seven Keys"), byAuthor.items.map { it.name })
        assertEquals(Image("covers/1.png", ""), byAuthor.items[0].cover)
        // Two matching books are counted, and the offset stays null for this response.
        assertEquals(2 to null, byAuthor.total to byAuthor.offset)
        val tagged = repository.searchBook("ada", 1, null, "7,13", false, "manor", null, null).blockingGet()
        // Adding "manor" narrows the result to the single book with id 3 in class Mystery.
        assertEquals(listOf(3 to "Mystery"), tagged.items.map { it.id to it.className })

        repository.saveHistory("ada")
        repository.saveHistory("manor")
        // Saving ada a second time adds no new entry, so the history holds one item per keyword.
        repository.saveHistory("ada")
        // A null limit is accepted and still returns both entries.
        assertEquals(listOf("ada", "manor"), repository.getHistory(null).blockingFirst())
        repository.clearAllHistory()
        assertEquals(emptyList<String>(), repository.getHistory(5).blockingFirst())
    }

    @Test
    fun hotWordsAreFetchedOnceThenServedFromTheCache() {
        val words = listOf("dragon", "harbor", "moon")
        // The first subscription must emit twice, an empty list and then the fetched words;
        // awaitCount waits up to 5000 ms for both.
        val first = repository.hotWords().test().awaitCount(2, {}, 5000)
        assertEquals(listOf(emptyList(), words), first.values())
        first.dispose()
        val again = repository.hotWords().test()
        // The second subscription must emit the words once, with no empty list first; 300 ms is
        // allowed for any extra value to show up.
        again.awaitDone(300, TimeUnit.MILLISECONDS)
        assertEquals(listOf(words), again.values())
    }
}
