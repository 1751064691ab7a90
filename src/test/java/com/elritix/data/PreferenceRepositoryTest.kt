/*
 * Robolectric test of PreferenceDataRepository against BackendServer. A guest signs in by UUID,
 * and once the CoreStore reports that user, saved genre ids must come back as the selected genre
 * names. An empty save must clear them again.
 */
package com.elritix.data

import com.elritix.common.network.ServiceLocator
import com.elritix.data.preference.PreferenceDataRepository
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preference.PreferenceStore
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class PreferenceRepositoryTest {
    @After
    fun stop() = BackendServer.stop()

    @Test
    fun chosenGenresAreSavedAndReadBack() {
        LinkConstants.baseUrl = "http://127.0.0.1:${BackendServer.start(port = 0)}/"
        val context = RuntimeEnvironment.getApplication()
        val locator = ServiceLocator()
        val store = CoreStore(context, locator)
        val user = AuthDataRepository(store).loginWithUUID("device-1").blockingGet()
        val end = System.currentTimeMillis() + 5000
        // The sign-in reaches the store in its own time, so the test waits up to five seconds for
        // userId to match.
        while (store.userId() != user.id && System.currentTimeMillis() < end) Thread.sleep(20)
        val repository = PreferenceDataRepository(PreferenceStore(context, locator, 3))
        // chosen keeps only the entries whose selected flag is 1 and returns their names.
        fun chosen() = repository.getPreferences(user.id).blockingGet().items.filter { it.selected == 1 }.map { it.name }

        assertEquals(emptyList<String>(), chosen())
        repository.saveUserPrefers(intArrayOf(9, 13)).blockingGet()
        assertEquals(listOf("Fantasy", "Mystery"), chosen())
        repository.saveUserPrefers(intArrayOf()).blockingGet()
        assertEquals(emptyList<String>(), chosen())
    }
}
