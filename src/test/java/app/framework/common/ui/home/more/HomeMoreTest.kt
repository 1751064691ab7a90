/*
 * Opens the store home's section lists through their "More" links and checks what those lists
 * show. openSectionMore signs in and waits for the featured tab's home list to show a section
 * title. It then taps that section's More control and builds whichever activity the started intent
 * resolves to, so other tests reuse it to reach their screens. The tests check the section's
 * books, that a book opens the reader with its id and that back finishes the screen. They also
 * check that a section id the server does not know shows the server's error.
 */
package app.framework.common.ui.home.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.epoxy_models.TitleItem
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps "More" on the store home's section [title]; returns the screen its link resolves to, started. */
internal fun StoreScreenTest.openSectionMore(title: String): Activity {
    signIn()
    val discover = mainTab(R.id.main_bottom_nav_featured, DiscoverFragment::class.java)
    var list: View? = null
    waitFor("the section shows") {
        // Takes the home fragment that is resumed, since the featured tab's child manager can hold
        // more than one.
        list = discover.childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.isResumed }?.view?.findViewById(R.id.home_page_list)
        list?.let { title in shown(it) } == true
    }
    // Finds the title's text, then climbs its parents until the row's TitleItem, which holds that
    // row's More view. first throws when no text in the list equals the title.
    var row: View = texts(list!!).first { it.text.toString() == title }
    while (row !is TitleItem) row = row.parent as View
    val started = shadowOf(RuntimeEnvironment.getApplication())
    // Drains intents started earlier, so the next one read is the one the More tap starts.
    while (started.nextStartedActivity != null) continue
    tap(row.findViewById(R.id.store_item_title_more_view)!!, "More")
    val link = started.nextStartedActivity
    // Under Robolectric a started intent is only recorded. It is resolved through the package
    // manager, and its activity is built by hand with that same intent so the screen reads the
    // link.
    val target = link.resolveActivity(RuntimeEnvironment.getApplication().packageManager)!!.className
    return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), link).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class HomeMoreTest : StoreScreenTest() {

    @Test
    fun aSectionsMoreListsAllItsBooksUnderItsNameAndABookOpensTheReader() {
        val activity = openSectionMore("Editor's picks")
        assertEquals(HomeMoreActivity::class.java, activity.javaClass)
        val root = activity.window.decorView
        val list = root.findViewById<View>(R.id.home_more_list)!!
        waitFor("the section's books show") { shown(list).containsAll(listOf("The Dragon's Ledger", "Moonlit Harbor")) }
        assertEquals(true, "Editor's picks" in shown(root))
        // Seven Keys shows under New arrivals in the discount test, so its absence here shows the
        // list holds only this section's books.
        assertEquals(false, "Seven Keys" in shown(list))
        clickText(list, "Moonlit Harbor")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        // The reader gets the book id as an Int extra, with 0 read when it is missing.
        assertEquals(1, next.getIntExtra("book_id", 0))
        clickBack(root)
        // isFinishing is true once back has closed the screen.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun anUnknownSectionShowsTheServersError() {
        signIn()
        // Builds the screen straight from a link that carries a section id and name, without
        // passing through the home page.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("joynovel://app/store/more?id=9&name=Gone"))
        val activity = Robolectric.buildActivity(HomeMoreActivity::class.java, link).setup().get()
        waitFor("the error shows") { "No such section" in shown(activity.window.decorView) }
    }
}
