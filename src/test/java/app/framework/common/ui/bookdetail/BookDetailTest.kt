package app.framework.common.ui.bookdetail

import org.robolectric.annotation.Config
import app.framework.common.ui.settings.tap
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.scrollTo
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import android.app.Activity
import android.content.Intent
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.login.LoginActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.widget.ListView
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import com.joynovel.app.R
import app.framework.common.ui.library.startBackend
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.exclusive.ExclusiveFragment
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.settings.back
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.android.controller.ActivityController
import server.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.settings.touch

/** The text view under [root] whose text is [text]. */
internal fun textView(root: View, text: String): TextView? = when {
    // A TextView whose text differs gives null, so the search goes on with the next sibling.
    root is TextView -> root.takeIf { it.text.toString() == text }
    // The search is depth first in child order, so the first match in layout order wins.
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
    else -> null
}

/** The detail page of [name] as a user opens it: its tile on its genre's channel tab ([channel]) of Discover. */
internal fun openFromStore(name: String, channel: Int, signedIn: Boolean = false): ActivityController<BookDetailActivity> {
    // signedIn tells that the caller has already signed in; otherwise a default sign-in runs
    // before Discover is opened.
    if (!signedIn) signIn()
    val discover = mainTab(R.id.main_bottom_nav_featured, DiscoverFragment::class.java)
    val pager = discover.requireView().findViewById<ViewPager2>(R.id.main_type_pager)!!
    var tile: View? = null
    waitFor("the channel shows $name") {
        if (pager.currentItem != channel) pager.setCurrentItem(channel, false) // as the channel's tab jumps to a page not next to the shown one
        // Only the resumed ExclusiveFragment is searched, so a tile with the same name on another
        // channel page is not picked.
        tile = discover.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>().firstOrNull { it.isResumed }?.view?.let { textView(it, name) }
        tile != null
    }
    // The tile's text view need not take clicks, so the walk climbs to the nearest clickable
    // ancestor.
    while (!tile!!.isClickable) tile = tile!!.parent as View
    touch(tile!!)
    // The tap only starts an intent, and the detail activity is then built from that intent with
    // the extras the app put in it.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup()
}

/** Signed in by e-mail code, which the app's sign-in gates let through, on a device guest of its own bound to [email]. */
internal fun emailSignIn(email: String) {
    val auth = RepositoryProvider.authRepository()
    val guest = io { auth.loginWithUUID(email).blockingGet() }
    // Binding starts only once the session state is the guest's id.
    waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
    // Each code is requested before mailedCode reads it; the !! fails the test when no code was
    // mailed.
    io { auth.sendEmailCode(email, "bind").blockingGet(); auth.setEmail(email, BackendServer.mailedCode(email, "bind")!!).blockingGet() }
    io { auth.sendEmailCode(email, "login").blockingGet(); auth.loginWithEmailCode(email, BackendServer.mailedCode(email, "login")!!).blockingGet() }
    // The helper returns only after RepositoryProvider.isVip turns true.
    waitFor("signed in by e-mail") { RepositoryProvider.isVip }
}

/** The list laid out at its width and tall enough for all its rows. */
internal fun tall(list: View) {
    // An exact height of 3000 pixels lets the list lay out and bind rows below its real height, so
    // text further down can be found.
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, list.width, 3000)
}

/** The row of [list] that shows [text]. */
internal fun row(list: RecyclerView, text: String) = generateSequence<View>(textView(list, text)) { it.parent as? View }.first { it.parent === list }

/** The row of [list] that shows [text], the list laid out at its own size again and scrolled so that the row is on screen, as a user scrolls. */
internal fun onScreen(list: RecyclerView, text: String): View {
    // requestLayout followed by idling the main looper brings the list back to its own size after
    // tall stretched it, so scrolling works on the real viewport.
    list.requestLayout()
    shadowOf(Looper.getMainLooper()).idle()
    // From the view scrollTo returns for the exact text, the walk climbs to the list's direct
    // child that holds it.
    return generateSequence(scrollTo(list) { it is TextView && it.text.toString() == text }) { it.parent as? View }.first { it.parent === list }
}

/** The book detail screen and its catalog against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookDetailTest : WithBackend() {
    /**
     * Matches a substring of any text under the window's decor view, unlike textView, which needs
     * the whole text.
     */
    private fun shows(activity: FragmentActivity, text: String) = texts(activity.window.decorView).any { text in it }

    private fun open(bookId: Int): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        // Opens the detail straight from intentFor, without going through Discover.
        return Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(app, bookId)).setup().get()
    }


    @Test
    fun detailShowsTheBooksTagsStatusRankingAndCommentCountOnFullWidthRows() {
        // The book's tile is taken from Discover's channel 3, after the default sign-in.
        val detail = openFromStore("The Dragon's Ledger", 3).get()
        val list = detail.findViewById<RecyclerView>(R.id.book_detail_list)!!
        val shown = listOf("Fantasy", "Dragon", "Debts older than kingdoms.", "Ongoing", "3400", "Most read", "1 comments", "Popular now")
        // The list is laid out tall again on every poll, so rows below the screen bind as the data
        // arrives.
        waitFor("the book's fields show") { tall(list); shown.all { shows(detail, it) } }
        fun row(text: String) = row(list, text)
        // The introduction and comment count rows must span the list's full width.
        assertEquals(list.width, row("Debts older than kingdoms.").width)
        assertEquals(list.width, row("1 comments").width)
        // The view after the Popular now row is taken as the first recommended book; it must be at
        // most a quarter of the list's width.
        assertTrue("a recommended book takes one of four spans", row("Popular now").let { list.getChildAt(list.indexOfChild(it) + 1) }.width <= list.width / 4)
        // Each position is scrolled to in turn until the similar books' title has been bound.
        waitFor("the similar books' title shows") {
            (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); tall(list); shows(detail, "You may also like") }
        }
        // Back to the top, so onScreen can scroll the ranking row into view from there.
        list.scrollToPosition(0)
        tall(list)
        val app = RuntimeEnvironment.getApplication()
        // Tapping the ranking must start BookRankingsActivity; its toolbar title and back arrow
        // are checked next.
        touch(onScreen(list, "Most read"))
        val ranking = shadowOf(app).nextStartedActivity
        assertEquals(BookRankingsActivity::class.java.name, ranking.component!!.className)
        val rankings = Robolectric.buildActivity(BookRankingsActivity::class.java, ranking).setup().get()
        val toolbar = rankings.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(app.getString(R.string.ranking_title), toolbar.title)
        back(toolbar)
        // Back on the toolbar must finish the rankings activity.
        assertTrue(rankings.isFinishing)
        tall(list)
        // The author's name must open PersonalCenterActivity with user_id 1002.
        tap(textView(list, "Tomas Grell")!!, "Tomas Grell")
        val author = shadowOf(app).nextStartedActivity
        assertEquals(PersonalCenterActivity::class.java.name, author.component!!.className)
        assertEquals(1002, author.getIntExtra("user_id", 0))
        val page = Robolectric.buildActivity(PersonalCenterActivity::class.java, author).setup().get()
        // Polls until the page shows both the author's name and the id 1002.
        waitFor("the author's page shows the author, not one's own profile") { shows(page, "Tomas Grell") && shows(page, "1002") }
        // A tag is a chip, tapped on screen
        val tag = textView(onScreen(list, "Dragon"), "Dragon")!!
        // The tag's text view must have a background drawable.
        assertNotNull("a tag is a chip", tag.background)
        tap(tag, "Dragon")
        // The tapped tag's text must be passed on as the tag extra of the next started intent.
        assertEquals("Dragon", shadowOf(app).nextStartedActivity.getStringExtra("tag"))
    }

    /**
     * The w360dp-h640dp qualifiers fix a small phone screen for this layout, where the read button
     * must still be at least 48dp tall.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun detailShowsTheBackendsBookAndItsButtonsAddToShelfAndRead() {
        signIn()
        // Book 2 is opened straight by id after the default sign-in.
        val detail = open(2)
        waitFor("the book's name and author show") { shows(detail, "The Dragon's Ledger") && shows(detail, "Tomas Grell") }
        val add = detail.findViewById<View>(R.id.cl_add_library)!!
        touch(add)
        // The add button is disabled once the book is in the library, and that is what the wait
        // watches.
        waitFor("the book is in the library") { !add.isEnabled }
        val read = detail.findViewById<View>(R.id.book_detail_read)!!
        tap(read, detail.getString(R.string.detail_read))
        // 48dp in pixels is 48 times the display density.
        assertTrue(read.height >= 48 * read.resources.displayMetrics.density)
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        // The reader's start may come later than the tap, so the next started intent is polled
        // for.
        waitFor("the reader opens") { next = shadowOf(app).nextStartedActivity; next != null }
        assertTrue(next!!.component!!.className.endsWith("ReaderActivity"))
    }

    @Test
    fun withoutASessionAddAndGiftAskForSignInAndTheGiftSheetOpensOnItsReturn() {
        // After logout the wait ends at a session state of zero or less.
        io { RepositoryProvider.authRepository().logout() }
        waitFor("signed out") { RepositoryProvider.sessionState <= 0 }
        val detail = open(2)
        waitFor("the book's name shows") { shows(detail, "The Dragon's Ledger") }
        touch(detail.findViewById<View>(R.id.cl_add_library)!!)
        touch(detail.findViewById<View>(R.id.send_gift)!!)
        // Two intents are read in order, add's then gift's, and both must start LoginActivity for
        // a result.
        val logins = List(2) { shadowOf(detail).nextStartedActivityForResult }
        assertTrue(logins.all { it.intent.component!!.className == LoginActivity::class.java.name })
        signIn()
        // Only the gift's login result is returned after signing in, so the gift sheet must then
        // open as a child of BookDetailFragment.
        shadowOf(detail).receiveResult(logins[1].intent, Activity.RESULT_OK, null)
        // Idling the main looper delivers the result and adds the dialog fragment before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = detail.supportFragmentManager.fragments.first { it is BookDetailFragment }
        assertTrue(fragment.childFragmentManager.fragments.any { it is GiftsPackVoteFragmentDialog })
    }

    @Test
    fun theCardsViewAllShowsTheWholeIntroductionUntilClosed() {
        val detail = open(2)
        // The view-all control is polled for until the card has been bound.
        waitFor("the card shows") { detail.findViewById<View>(R.id.book_detail_desc_view_all) != null }
        tap(detail.findViewById<View>(R.id.book_detail_desc_view_all)!!, detail.getString(R.string.detail_desc_view_all))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its ViewAllDialog tag and must show a phrase from the full
        // introduction.
        val dialog = detail.supportFragmentManager.findFragmentByTag("ViewAllDialog") as DialogFragment
        assertTrue(texts(dialog.requireView()).any { "every debt in them" in it })
        // After its close button is touched and the looper idles, no fragment may remain under
        // that tag.
        touch(dialog.requireView().findViewById<View>(R.id.checkin_rules_close)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.supportFragmentManager.findFragmentByTag("ViewAllDialog") == null)
    }

    @Test
    fun catalogListsTheChaptersAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        // The catalog is opened for book 1, with book_id passed as a string.
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, Intent(app, BookIndexActivity::class.java).putExtra("book_id", "1")).setup().get()
        waitFor("the chapters show") { shows(index, "The Lamp") && shows(index, "The Thaw") }
        // The walk goes down from the decor view into the first child that is a ListView or holds
        // The Wreck's text, and stops at the ListView.
        val list = generateSequence(index.window.decorView) { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt).firstOrNull { it is ListView || (it is ViewGroup && texts(it).any { t -> "The Wreck" in t }) } } }
            .first { it is ListView } as ListView
        // Clicking position 1 with id 1 must open the reader.
        list.performItemClick(list.getChildAt(1), 1, 1)
        var next: Intent? = null
        waitFor("the reader opens") { next = shadowOf(app).nextStartedActivity; next != null }
        assertTrue(next!!.component!!.className.endsWith("ReaderActivity"))
    }
    @Test
    fun catalogMarksTheBoughtChapterUnlocked() {
        io { RepositoryProvider.authRepository().logout() }
        // A guest of its own is signed in, and its id is awaited as the session before buying.
        val guest = io { RepositoryProvider.authRepository().loginWithUUID("catalog-bought").blockingGet() }
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        // subscribeChapter(1, 103) completes before the catalog is opened.
        io { RepositoryProvider.bookRepository().subscribeChapter(1, 103).blockingAwait() }
        val app = RuntimeEnvironment.getApplication()
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, Intent(app, BookIndexActivity::class.java).putExtra("book_id", "1")).setup().get()
        fun row(title: String) = index.findViewById<ListView>(R.id.index_list_list)!!.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { v -> texts(v).any { title in it } } }
        // Only the rows now attached to the list are searched; The Sailor must show the unlock
        // mark and The Thaw the lock mark.
        waitFor("the bought chapter shows unlocked, the next paid one locked") {
            row("The Sailor")?.findViewById<View>(R.id.item_vip_unlock)?.visibility == View.VISIBLE &&
                row("The Thaw")?.findViewById<View>(R.id.item_vip_lock)?.visibility == View.VISIBLE
        }
        // Logs out again at the end, so this guest's session does not carry into later tests.
        io { RepositoryProvider.authRepository().logout() }
    }
}
