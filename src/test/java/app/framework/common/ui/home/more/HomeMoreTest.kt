package app.framework.common.ui.home.more

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.library.signIn
import app.framework.common.ui.reader.ReaderActivity
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A store section's "more" page; no screen of the app hosts it yet, so a plain activity does. */
@RunWith(RobolectricTestRunner::class)
class HomeMoreTest : StoreScreenTest() {

    private fun open(id: String, title: String): HomeMoreFragment {
        signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val more = HomeMoreFragment().apply { arguments = bundleOf("id" to id, "title" to title) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
        return more
    }

    @Test
    fun aSectionsMoreListShowsAllItsBooksAndABookOpensTheReader() {
        val more = open("1", "Editor's picks")
        val list = more.requireView().findViewById<android.view.View>(R.id.home_more_list)!!
        waitFor("the section's books show") { shown(list).containsAll(listOf("The Dragon's Ledger", "Moonlit Harbor")) }
        assertEquals(false, "Seven Keys" in shown(list))
        clickText(list, "Moonlit Harbor")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("book_id", 0))
    }

    @Test
    fun anUnknownSectionShowsTheServersError() {
        val more = open("9", "")
        waitFor("the error shows") { "No such section" in shown(more.requireView()) }
    }
}
