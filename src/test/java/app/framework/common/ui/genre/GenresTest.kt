/*
 * Exercises the genres tab. Picking Fantasy opens the genre's book list; a tag click there starts
 * the tag list, a title click starts the detail screen, and the filter panel narrows the list by
 * status. A second test stops the backend server to force the error page, restarts it whatever
 * happens, and checks that tapping the error view loads the genres again.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.widgets.StatusLayout
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class GenresTest : StoreScreenTest() {

    @Test
    fun aGenreListsItsBooksWhoseTagOpensTheTagListAndWhoseClickOpensTheDetail() {
        signIn()
        val genres = mainTab(R.id.main_bottom_nav_genres, GenreFragment::class.java)
        val grid = genres.requireView().findViewById<android.view.View>(R.id.genre_page_list)!!
        waitFor("the genres show") { "Fantasy" in shown(grid) }
        clickText(grid, "Fantasy")
        var more: GenreMoreFragment? = null
        waitFor("the genre's book shows") {
            // The genre page is searched for in the activity's fragment manager, not the tab's, on
            // every poll until its book shows.
            more = genres.requireActivity().supportFragmentManager.fragments.filterIsInstance<GenreMoreFragment>().firstOrNull()
            more?.view?.let { "The Dragon's Ledger" in shown(it) } == true
        }
        val list = more!!.requireView().findViewById<android.view.View>(R.id.genre_list_list)!!
        assertFalse("Moonlit Harbor" in shown(list))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clicking the tag text rather than the title starts the tag list, with the tag passed as
        // the "tag" extra.
        clickText(list, "Dragon")
        val tag = app.nextStartedActivity
        assertEquals(TagBookListActivity::class.java.name, tag.component!!.className)
        assertEquals("Dragon", tag.getStringExtra("tag"))
        clickText(list, "The Dragon's Ledger")
        assertEquals(BookDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)

        touch(more!!.requireView().findViewById<android.view.View>(R.id.search_filter)!!)
        // filterLayout is read through value only after the touch has shown the panel.
        val panel = more!!.filterLayout.value
        waitFor("the filter's statuses show") { "Completed" in shown(panel) }
        clickText(panel, "Completed")
        // Both status labels are fetched so their colours can be compared: the chosen status must
        // get a text colour different from the unchosen one.
        val (ongoing, completed) = listOf("Ongoing", "Completed").map { t -> texts(panel.findViewById(R.id.filter_status)!!).first { it.text.toString() == t } }
        waitFor("the statuses are laid out") { completed.width > 0 }
        assertTrue("the chosen status stands out", completed.currentTextColor != ongoing.currentTextColor)
        touch(panel.findViewById<android.view.View>(R.id.filter_submit)!!)
        // Once the Completed filter is applied, no book of the genre is listed, and the list shows
        // the nothing-here text.
        waitFor("no completed book of the genre shows") { more!!.getString(R.string.there_is_nothing) in shown(more!!.requireView()) }
    }

    @Test
    fun aFailedLoadShowsTheErrorPageWhoseTapLoadsTheGenresAgain() {
        // Stopping the server makes the first load fail. The finally block restarts it even if the
        // wait times out, so the retry below and later tests reach a backend.
        BackendServer.stop()
        val state = try {
            val genres = mainTab(R.id.main_bottom_nav_genres, GenreFragment::class.java)
            genres.requireView().findViewById<StatusLayout>(R.id.genre_page_state)!!.also {
                waitFor("the error page shows") { it.state == StatusLayout.State.ERROR }
            }
        } finally {
            startBackend()
        }
        // Tapping the error view retries the load against the restarted server.
        touch(state.getStateView(StatusLayout.State.ERROR))
        waitFor("the genres show") { state.state == StatusLayout.State.CONTENT && "Fantasy" in shown(state) }
    }
}
