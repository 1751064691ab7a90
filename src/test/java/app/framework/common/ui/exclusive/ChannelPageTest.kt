/*
 * Checks a channel tab on the Discover screen. After sign-in, the test clicks the Fantasy title
 * and finds the matching channel page among Discover's child fragments. That page's list must show
 * the Fantasy book but not the other seeded book, and a click on the book must start the detail
 * activity.
 */
package app.framework.common.ui.exclusive

import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelPageTest : StoreScreenTest() {

    @Test
    fun aChannelTabShowsOnlyItsGenresBooksAndABookOpensItsDetail() {
        signIn()
        val discover = mainTab(R.id.main_bottom_nav_featured, DiscoverFragment::class.java)
        waitFor("the channel titles show") { "Fantasy" in shown(discover.requireView()) }
        clickText(discover.requireView().findViewById(R.id.main_type_tab)!!, "Fantasy")
        var page: ExclusiveFragment? = null
        waitFor("the Fantasy channel shows its book") {
            // Several ExclusiveFragment pages can exist at once, so the lookup repeats on each
            // poll and keeps only the resumed one named channel-9.
            page = discover.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>().firstOrNull { it.isResumed && it.getPageName() == "channel-9" }
            page?.view?.let { "The Dragon's Ledger" in shown(it) } == true
        }
        assertFalse("Moonlit Harbor" in shown(page!!.requireView()))

        clickText(page!!.requireView().findViewById(R.id.exclusive_list)!!, "The Dragon's Ledger")
        // Read from the application's shadow, which records starts made from any of the app's
        // contexts.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
    }
}
