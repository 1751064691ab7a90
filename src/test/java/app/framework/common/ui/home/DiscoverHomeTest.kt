/*
 * Exercises the home channel of the Discover tab against the seeded store; home signs in, opens
 * the featured tab and returns the resumed HomeFragment. The tests cover section order and a book
 * opening the reader, paging until an empty page shows the end text, and the three-column grid.
 * They also cover the rewards floater, topic banners, tags, a section's More link and the pop-up
 * act. scrollTo scrolls 40 pixels per poll until a text shows. Several started intents are
 * resolved through the package manager rather than read by component.
 */
package app.framework.common.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable
import app.framework.common.ui.settings.tap
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.discover.DiscoverViewModel
import app.framework.common.ui.home.channel.ChannelRecommendActivity
import app.framework.common.ui.home.epoxy_models.TitleItem
import app.framework.common.ui.home.recommend.SubRecommendActivity
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.reader.ReaderActivity
import com.elritix.data.PopupActSaveAction
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class DiscoverHomeTest : StoreScreenTest() {

    private fun home(): HomeFragment {
        signIn()
        val discover = mainTab(R.id.main_bottom_nav_featured, DiscoverFragment::class.java)
        var home: HomeFragment? = null
        waitFor("the home channel shows") {
            // Discover can hold several child pages, so only a resumed HomeFragment counts.
            home = discover.childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.isResumed }
            home != null
        }
        return home!!
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun homeChannelShowsTheStoreSectionsUnderTheirTitlesAndABookOpensTheReader() {
        val home = home()
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_page_list)!!
        // The wait covers four titles, and the order check then adds Moonlit Harbor, which must
        // sit between the first book and New arrivals.
        waitFor("the sections show") { listOf("Editor's picks", "The Dragon's Ledger", "New arrivals", "Seven Keys").all { it in shown(list) } }
        assertEquals(listOf("Editor's picks", "The Dragon's Ledger", "Moonlit Harbor", "New arrivals", "Seven Keys"),
            shown(list).filter { it in listOf("Editor's picks", "New arrivals", "The Dragon's Ledger", "Moonlit Harbor", "Seven Keys") })

        clickText(list, "Seven Keys")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        // The clicked Seven Keys cell must open the reader with book id 3.
        assertEquals(3, next.getIntExtra("book_id", 0))

        // The channel titles read on their bar, and the language, check-in and messages buttons show a picture (the language's code beside it)
        val discover = home.requireParentFragment()
        // Takes the top bar's fill colour from its MaterialShapeDrawable; every channel title's
        // text colour needs a contrast ratio of at least 4.5 against it.
        val bar = (discover.requireView().findViewById<View>(R.id.topPanel)!!.background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(texts(discover.requireView().findViewById(R.id.main_type_tab)!!).all { ColorUtils.calculateContrast(it.currentTextColor, bar) >= 4.5 })
        // The last channel title shows whole, and swiping to its page scrolls it into view
        val tabs = discover.requireView().findViewById<View>(R.id.main_type_tab)!!
        val last = texts(tabs).last()
        // The last title's text width must fit within the view's width minus its padding, so the
        // title is not cut off.
        assertTrue(last.paint.measureText(last.text.toString()) <= last.width - last.totalPaddingLeft - last.totalPaddingRight)
        // Moving the pager to the last page must scroll the tab strip until the last title lies
        // between scrollX and scrollX plus the strip's width.
        discover.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.main_type_pager)!!.currentItem = texts(tabs).lastIndex
        waitFor("the chosen title scrolls into view") { last.left >= tabs.scrollX && last.right <= tabs.scrollX + tabs.width }
        assertEquals("EN", discover.requireView().findViewById<TextView>(R.id.img_main_language_code)!!.text.toString())
        val language = discover.requireView().findViewById<ImageView>(R.id.img_main_language)!!
        // The language button has no text, so its label is empty; the tap opens the language
        // dialog that is waited for below.
        tap(language, "")
        // 48 dp is turned into pixels through the display density to give the minimum height.
        assertTrue("the bar's buttons show a picture, easy to hit", listOf(language, discover.requireView().findViewById<ImageView>(R.id.img_main_sign)!!, discover.requireView().findViewById(R.id.img_main_message)!!)
            .all { it.drawable != null && it.height >= 48 * it.resources.displayMetrics.density })
        waitFor("the languages show") { discover.childFragmentManager.findFragmentByTag("LanguageSelectDialog") != null }
    }

    @Test
    fun moreBooksFollowTheSectionsUntilTheServerHasNoMore() {
        val home = home()
        waitFor("the sections show") { home.homeController.adapter.itemCount > 0 }
        // The first request brings the catalogue's three books; the second gets an empty page,
        // which ends paging.
        home.requestMoreRecommends()
        waitFor("the catalogue's three books follow") { home.homeController.getMoreBooksSize() == 3 }
        home.requestMoreRecommends()
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_page_list)!!
        val ended = home.getString(R.string.load_more_ended)
        waitFor("the next page is empty: paging ends") {
            // Scrolling to the last item on each poll brings the end-of-list text into view.
            list.scrollToPosition(home.homeController.adapter.itemCount - 1)
            ended in shown(list)
        }
        // The empty page added nothing, so the count stays at three.
        assertEquals(3, home.homeController.getMoreBooksSize())
    }

    @Test
    fun theGridPutsThreeBooksToARowAndScrollingDownLoadsMoreBooks() {
        val home = home()
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_page_list)!!
        waitFor("the sections show") { "Moonlit Harbor" in shown(list) }
        // Each title's parent view is taken as that book's cell.
        val (first, second) = listOf("The Dragon's Ledger", "Moonlit Harbor").map { name -> texts(list).first { it.text == name }.parent as android.view.View }
        assertTrue(first.width > 0 && first.height > first.width)
        assertEquals(first.top, second.top)
        // The two neighbouring cells start a third of the list width apart, within 2 px, so three
        // cells fit a row.
        assertEquals(list.width / 3.0, (second.left - first.left).toDouble(), 2.0)

        // Scrolling down one screen height is enough to start loading more books.
        list.scrollBy(0, list.height)
        waitFor("the catalogue's books follow the sections") { home.homeController.getMoreBooksSize() == 3 }
    }

    @Test
    fun theRewardsFloaterShowsOverTheHomeUntilItIsClosed() {
        val view = home().requireView()
        val floater = view.findViewById<android.view.View>(R.id.home_page_rewards)!!
        waitFor("the floater is laid out") { floater.isShown && floater.width > 0 }
        touch(view.findViewById<android.view.View>(R.id.home_page_rewards_close)!!)
        assertEquals(android.view.View.GONE, floater.visibility)
    }

    /** Scrolls the home down until [text] shows; returns its list. */
    private fun scrollTo(home: HomeFragment, text: String): RecyclerView {
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_page_list)!!
        // Each poll that misses scrolls 40 px further; false.also returns false after the scroll,
        // so the wait goes on.
        waitFor("$text shows") { text in shown(list) || false.also { list.scrollBy(0, 40) } }
        return list
    }

    @Test
    fun aTopicBannerOpensItsColumnsPageAndATagOpensItsBooks() {
        val home = home()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        clickText(scrollTo(home, "Worlds to get lost in"), "Worlds to get lost in")
        val link = started.nextStartedActivity
        // Resolved through the package manager, which maps the intent to the activity that handles
        // it.
        assertEquals(SubRecommendActivity::class.java.name, link.resolveActivity(home.requireContext().packageManager)!!.className)
        val page = Robolectric.buildActivity(SubRecommendActivity::class.java, link).setup().get()
        waitFor("the column's books show") { shown(page.window.decorView).containsAll(listOf("The Dragon's Ledger", "Moonlit Harbor")) }
        assertEquals("Worlds to get lost in", page.findViewById<Toolbar>(R.id.toolbar)!!.title)
        clickBack(page.window.decorView)
        assertTrue(page.isFinishing)

        clickText(scrollTo(home, "Sea"), "Sea")
        val tag = started.nextStartedActivity
        assertEquals(TagBookListActivity::class.java.name, tag.component!!.className)
        assertEquals("Sea", tag.getStringExtra("tag"))
    }

    @Test
    fun aSectionsMoreOpensItsChannelsPage() {
        val list = scrollTo(home(), "Fantasy worlds")
        var row: View = texts(list).first { it.text == "Fantasy worlds" }
        // Climbs the parents from the title text to the TitleItem row that holds it.
        while (row !is TitleItem) row = row.parent as View
        // Scrolls the row's top to the top of the list so its More button is fully on screen.
        list.scrollBy(0, row.top)
        val more = row.findViewById<View>(R.id.store_item_title_more_view)!!
        tap(more, "More")
        assertTrue("More is easy to hit", more.height >= 48 * more.resources.displayMetrics.density)
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChannelRecommendActivity::class.java.name, link.resolveActivity(list.context.packageManager)!!.className)
        val page = Robolectric.buildActivity(ChannelRecommendActivity::class.java, link).setup().get()
        waitFor("the channel's book shows") { "The Dragon's Ledger" in shown(page.window.decorView) }
        assertEquals("Fantasy", page.findViewById<Toolbar>(R.id.toolbar)!!.title)
        assertFalse("Moonlit Harbor" in shown(page.window.decorView))
        clickBack(page.window.decorView)
        assertTrue(page.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun discoversPopUpShowsItsActOnceAndItsButtonOpensTheActsLink() {
        // An act shown in the last two hours does not pop up again: an earlier test of this process may have shown it.
        val acts = RepositoryProvider.sessionRepository()
        // Every stored act is saved back with displayTime 0 before home() loads, so the act counts
        // as never shown.
        io { acts.rxPopupActs(DiscoverViewModel.POPUP_POSITION).blockingFirst().forEach { PopupActSaveAction(acts, it.copy(displayTime = 0)).run() } }
        val ok = home().getString(R.string.common_ok)
        var dialog: android.app.Dialog? = null
        waitFor("the pop-up shows") {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true && "Top rated this week" in shown(dialog!!.window!!.decorView)
        }
        tap(dialog!!.findViewById(R.id.dialog_action_check)!!, ok)
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("joynovel://app/ranking?id=2", link.dataString)
        assertEquals(MainActivity::class.java.name, link.resolveActivity(RuntimeEnvironment.getApplication().packageManager)!!.className)
        waitFor("the act is kept as shown") {
            // After the button is tapped, the act's stored displayTime must become non-zero, which
            // keeps it from popping up again.
            io { RepositoryProvider.sessionRepository().rxPopupActs(DiscoverViewModel.POPUP_POSITION).blockingFirst() }.single().displayTime > 0
        }
    }
}
