/*
 * Drives the reading-preference flow on the test backend from WithBackend. A signed-in user taps
 * the profile's reading-preference row, and the recorded intent is replayed into
 * ReadingPreferenceActivity. The test then picks the first preference and leaves through the
 * toolbar's back arrow. It polls the preference repository on the io helper until the first item's
 * id is the only one selected.
 */
package app.framework.common.ui.reading_preference

import app.framework.common.ui.library.WithBackend
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.settings.back
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.settings.touch
import app.framework.common.ui.library.scrollTo

@RunWith(RobolectricTestRunner::class)
class ReadingPreferenceTest : WithBackend() {
    @Test
    fun preferencesOpenFromTheProfileAndTheChoiceIsSavedOnLeaving() {
        val user = signIn()
        startWork()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        touch(profile.findViewById<android.view.View>(R.id.cl_reading_preference)!!)
        // Under Robolectric the shadow only records the intent. Building the next activity from
        // that intent keeps its extras.
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(ReadingPreferenceActivity::class.java.name, next.component!!.className)
        val controller = Robolectric.buildActivity(ReadingPreferenceActivity::class.java, next).setup()
        val fragment = controller.get().supportFragmentManager.fragments.single() as ReadingPreferenceFragment
        // The adapter fills from the backend asynchronously, so reading data[0] before this wait
        // would throw.
        waitFor("the preferences list") { fragment.adapter.data.isNotEmpty() }
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_prefers_list)!!
        val first = fragment.adapter.data[0]
        // The test expects this tap to select the item recorded as first.
        touch(scrollTo(list) { it.id == R.id.iv_preferred })
        val toolbar = controller.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        assertEquals(controller.get().getString(R.string.profile_reading_preference), toolbar.title)
        back(toolbar)
        assertEquals(true, controller.get().isFinishing)
        // pause() moves the activity through onPause. isFinishing alone runs no lifecycle
        // callback.
        controller.pause()
        waitFor("the choice reaches the backend") {
            // selected == 1 marks a chosen item. Comparing with listOf(first.id) requires exactly
            // one selection, so a missing or extra choice keeps the wait failing.
            io { RepositoryProvider.preferenceRepository().getPreferences(user.id).blockingGet() }
                .items.filter { it.selected == 1 }.map { it.id } == listOf(first.id)
        }
    }
}
