/*
 * Checks rankings from three entry points: the rankings activity, the Discover tab's Rankings
 * page, and a ranking deep link into MainActivity. The tests use StoreScreenTest's waitFor, shown,
 * texts and clickText. The rankings helper polls Discover's child fragments for a resumed
 * RankingFragment whose shown texts satisfy a predicate, and it returns that page once the
 * predicate holds. Book order is compared after filtering shown texts to the known titles.
 */
package app.framework.common.ui.ranking

import app.framework.common.ui.StoreScreenTest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.bookdetail.BookRankingsActivity
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.library.signIn
import app.framework.common.ui.reader.ReaderActivity
import com.joynovel.app.R
import app.framework.common.ui.settings.tap
import app.framework.common.ui.settings.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankingTest : StoreScreenTest() {

    /**
     * Titles in their expected most-read order. Shown texts are filtered to these names so that
     * other labels do not affect the order check.
     */
    private val names = listOf("The Dragon's Ledger", "Moonlit Harbor", "Seven Keys")

    @Test
    fun theRankingListsTheMostReadFirstAGenreTabNarrowsItAndABookOpensTheReader() {
        signIn()
        val activity = Robolectric.buildActivity(BookRankingsActivity::class.java).setup().get()
        val list = activity.findViewById<android.view.View>(R.id.ranking_fragment_list)!!
        waitFor("the ranking shows") { shown(list).containsAll(names) }
        // filter keeps the on-screen order, so the list must read The Dragon's Ledger, then
        // Moonlit Harbor, then Seven Keys.
        assertEquals(names, shown(list).filter { it in names })
        val tag = texts(list).first { it.text.toString() == "Dragon" }
        assertNotNull("a tag is a chip", tag.background)
        tap(tag, "Dragon")
        // The tag tap must start an activity whose intent carries Dragon as its tag extra.
        assertEquals("Dragon", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("tag"))

        clickText(activity.findViewById(R.id.ranking_tab_list)!!, "Romance")
        // After the Romance tab is chosen, Moonlit Harbor must be the only known title left.
        waitFor("only the genre's book is ranked") { shown(list).filter { it in names } == listOf("Moonlit Harbor") }
        clickText(list, "Moonlit Harbor")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        // The default of 0 makes a missing book_id extra fail the check against 1.
        assertEquals(1, next.getIntExtra("book_id", 0))
    }

    /** The rankings page of [discover]'s pager, once it [shows] what is asked. */
    private fun rankings(discover: () -> DiscoverFragment?, shows: (List<String>) -> Boolean): RankingFragment {
        var page: RankingFragment? = null
        waitFor("the rankings show") {
            // Only a resumed RankingFragment counts, so a page the pager keeps but has not brought
            // forward is skipped.
            page = discover()?.childFragmentManager?.fragments?.filterIsInstance<RankingFragment>()?.firstOrNull { it.isResumed }
            // Comparing to true turns a missing page or view into false, so the wait goes on.
            page?.view?.let { shows(shown(it)) } == true
        }
        // The wait ends only after a page with a view has matched, so page is set by this point.
        return page!!
    }

    @Test
    fun discoverHasARankingsPageReportedAsTheMainRanking() {
        signIn()
        val discover = mainTab(R.id.main_bottom_nav_featured, DiscoverFragment::class.java)
        waitFor("the tab titles show") { "Rankings" in shown(discover.requireView().findViewById(R.id.main_type_tab)!!) }
        clickText(discover.requireView().findViewById(R.id.main_type_tab)!!, "Rankings")
        // Gives the pager a second of main-looper time to move to the Rankings page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val page = rankings({ discover }) { it.containsAll(names.take(2)) }
        assertEquals(names.take(2), shown(page.requireView().findViewById(R.id.ranking_fragment_list)!!).filter { it in names }.take(2))
        // The page must report main_ranking as its screenUrl.
        assertEquals("main_ranking", page.screenUrl)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.topPanel)!!.visibility)
    }

    @Test
    fun theAppsRankingLinkOpensDiscoversRankingsOnThatRanking() {
        signIn()
        // The link uses the app's navigation action and a ranking URI with id 2. resolveActivity
        // checks that the manifest routes it to MainActivity.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("joynovel://app/ranking?id=2"))
        assertEquals(MainActivity::class.java.name, link.resolveActivity(RuntimeEnvironment.getApplication().packageManager)!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get() as FragmentActivity
        // The privacy agreement is accepted only if its button is present.
        main.findViewById<View>(R.id.privacy_agree)?.let { touch(it) }
        // A lambda, so each poll looks again through every top fragment's children for a
        // DiscoverFragment that may appear later.
        val discover = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DiscoverFragment>().firstOrNull() }
        // The ranking of the All tab, which holds books of two genres
        val page = rankings(discover) { shown -> "Top rated" in shown && names.take(2).all { it in shown } }
        // The right-hand selector must read Top rated for the linked ranking.
        assertEquals("Top rated", page.requireView().findViewById<android.widget.TextView>(R.id.ranking_right_select)!!.text.toString())
    }
}
