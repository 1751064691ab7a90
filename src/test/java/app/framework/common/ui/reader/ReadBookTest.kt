/*
 * Checks the reader against the backend's books. It covers chapter text and titles, turning to the
 * next chapter, and resuming at the last chapter read. It also checks the cross-device reading
 * offer, the add-to-library button, locked prices and auto-unlock. The open helper signs in a
 * fixed guest and builds ReaderActivity from createIntent. openFromShelf instead reaches the
 * reader through a tap on the library tab's shelf. Both return the WelvaNoFragment found by its
 * tag, whose view model's _page is polled for the chapter shown.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.waitFor
import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.library.startBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.Intent
import android.widget.ListView
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.settings.touch
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.io
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import com.joynovel.app.R
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.library.texts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reader: a book opens at a chapter with the backend's text, turns to the next one, and a priced chapter shows locked. */
@RunWith(RobolectricTestRunner::class)
class ReadBookTest : WithBackend() {
    /**
     * Signs in the reader-guest uuid and waits until the session holds that guest's id. Only then
     * is the reader built, so it loads as that guest.
     */
    private fun open(bookId: Int, chapterId: Int): WelvaNoFragment {
        val guest = RepositoryProvider.authRepository().loginWithUUID("reader-guest").blockingGet()
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        val intent = ReaderActivity.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("WelvaNoFragment") as WelvaNoFragment
    }

    @Test
    fun opensAChapterWithTheBackendsTextAndTurnsToTheNext() {
        val reader = open(1, 101)
        val vm = reader.readerViewModel
        waitFor("chapter 101 shows") { vm._page.value?.chapter?.id == 101 }
        assertTrue(vm._page.value!!.chapter.content.startsWith("The lamp turned all night."))
        assertEquals("The Lamp", reader.mBinding.readerCatalogCurrentChapter.text.toString())
        assertNull(vm._page.value!!.lockInfo)

        // Moving past the last page's edge asks the reader for the following chapter.
        reader.onNextChapterEdge()
        waitFor("chapter 102 shows") { vm._page.value?.chapter?.id == 102 }
        assertTrue(vm._page.value!!.chapter.content.startsWith("At dawn a mast rose out of the fog."))
        assertEquals("The Wreck", reader.mBinding.readerCatalogCurrentChapter.text.toString())
    }

    @Test
    fun aBookOpenedWithoutAChapterGoesOnAtTheLastOneRead() {
        val first = open(1, 102).readerViewModel
        waitFor("chapter 102 shows") { first._page.value?.chapter?.id == 102 }
        val books = RepositoryProvider.bookRepository()
        // Polls the stored book extension until it records chapter 102 and its title. Only then is
        // the book reopened.
        waitFor("progress kept") { books.getBookExtension(1, false).blockingGet().let { it.readChapterId == 102 && it.chapterTitle == "The Wreck" } }
        // Chapter 0 gives no chapter, so the reader must resume at the recorded chapter 102.
        val vm = open(1, 0).readerViewModel
        waitFor("chapter 102 shows again") { vm._page.value?.chapter?.id == 102 }
    }

    @Test
    fun aBookNeverReadOpensFromTheShelfAtItsFirstChapterWithNoCloudOffer() {
        val reader = openFromShelf(2)
        waitFor("the first chapter shows") { reader.readerViewModel._page.value?.chapter?.id == 201 }
        assertTrue(reader.readerViewModel._page.value!!.chapter.content.startsWith("The ledger was heavier"))
        waitFor("the catalog shows") { reader.mAdapter.count == 3 }
        // Twenty rounds of idling and 20 ms sleeps give background work time to post a dialog,
        // which the next line expects none of.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && texts(it.window!!.decorView).any { t -> "another device" in t } })
    }

    @Test
    fun theChapterReadOnAnotherDeviceIsOfferedWhenTheCatalogOpensAnother() {
        // Signing out first makes the cloud-reader guest a fresh sign-in.
        io { RepositoryProvider.authRepository().logout() }
        val guest = io { RepositoryProvider.authRepository().loginWithUUID("cloud-reader").blockingGet() }
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        // The same account reads "The Lamp" on another device, which sends its read log
        io { RepositoryProvider.bookRepository().run { subscribeChapter(1, 101).blockingAwait(); saveCloudHistory(arrayListOf("1")).blockingGet() } }
        // This device opens the catalog from the book's page, which has fetched the book
        io { RepositoryProvider.bookRepository().getBook(1, false).blockingGet() }
        val app = RuntimeEnvironment.getApplication()
        // book_id goes to the catalog as the string 1.
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, Intent(app, BookIndexActivity::class.java).putExtra("book_id", "1")).setup().get()
        val list = index.findViewById<ListView>(R.id.index_list_list)!!
        // A lambda, so each call scans the ListView's current children for the row whose texts
        // include The Wreck.
        val wreck = { (0 until list.childCount).map(list::getChildAt).firstOrNull { "The Wreck" in texts(it) } }
        waitFor("the catalog shows") { wreck() != null }
        touch(wreck()!!)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a list row clicks once its pressed state has shown
        // The reader is built from the intent that the catalog row's tap started.
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .supportFragmentManager.findFragmentByTag("WelvaNoFragment") as WelvaNoFragment
        waitFor("chapter 102 shows") { reader.readerViewModel._page.value?.chapter?.id == 102 }
        // The offer must name the other device's chapter, The Lamp, in quotes.
        waitFor("the offer names the chapter read there") {
            ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).any { t -> "\"The Lamp\" on another device" in t } }
        }
    }

    @Test
    fun aBookInTheLibraryOffersNoAddToLibraryButtonOneOutsideDoes() {
        val shelved = openFromShelf(1)
        waitFor("the book loads") { shelved.readerViewModel._book.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The book shelved by openFromShelf must hide the add button after idling.
        assertEquals(android.view.View.GONE, shelved.mBinding.readerAddToLibrary.visibility)
        val other = open(3, 301)
        waitFor("the other book loads") { other.readerViewModel._book.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, other.mBinding.readerAddToLibrary.visibility)
        // A tap closes the free-time tip, one at the right edge turns on as on a shelved book, and the button comes with the menus
        val decor = other.requireActivity().window.decorView
        waitFor("the free-time tip shows") { texts(decor).contains(other.getString(R.string.reader_limit_free_tips)) }
        app.framework.common.ui.settings.touch(decor)
        val page = other.mBinding.readerPageView
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart, 5 px from the page's right edge at mid-height, make a tap
        // on the right edge.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            MotionEvent.obtain(t, time, action, page.width - 5f, page.height / 2f, 0).also { decor.dispatchTouchEvent(it) }.recycle()
        // computeScroll on each poll advances the page turn until chapter 302 is current.
        waitFor("chapter 302 shows") { page.computeScroll(); other.readerViewModel._page.value?.chapter?.id == 302 }
        // A tap in the middle shows the menus, which carry the add button.
        tapMiddle(page)
        app.framework.common.ui.settings.tap(other.mBinding.readerAddToLibrary, other.getString(R.string.reader_add_to_library))
        // The view model must report the book as in the bookcase, and the button must hide again.
        waitFor("the book is added") { other.readerViewModel.inBookcase && other.mBinding.readerAddToLibrary.visibility == android.view.View.GONE }
    }

    @Test
    fun aPricedChapterShowsLockedWithItsPrice() {
        val vm = open(2, 202).readerViewModel
        waitFor("chapter 202 shows") { vm._page.value?.chapter?.id == 202 }
        val lock = vm._page.value!!.lockInfo
        assertNotNull(lock)
        // The lock must carry a real price of 15.
        assertEquals(15, lock!!.realPrice)
    }

    @Test
    fun autoUnlockBuysAChapterWithEnoughCoinsAndReportsTooFew() {
        val reader = open(1, 102)
        val vm = reader.readerViewModel
        waitFor("chapter 102 shows") { vm._page.value?.chapter?.id == 102 }
        // Both subscribe flags are set to true, after which turning the edge must load chapter 103
        // with no lock info.
        vm.updateSubscribeState(true, true)
        reader.onNextChapterEdge()
        waitFor("chapter 103 unlocked") { vm._page.value?.chapter?.id == 103 }
        assertNull(vm._page.value!!.lockInfo)
        assertTrue(vm._page.value!!.chapter.content.startsWith("He woke by the fire"))

        // 10 coins left, 20 due: the backend refuses (5002) and the reader says so
        reader.onNextChapterEdge()
        // The reader must post a non-empty info message resource once the purchase is refused.
        waitFor("too few coins reported") { vm._infoMessageResource.value != null }
        assertTrue(vm._infoMessageResource.value!!.isNotEmpty())
    }
}

/** The main screen past the agreement, a guest's shelf holding [bookId], and the reader its tap opens. */
internal fun openFromShelf(bookId: Int): WelvaNoFragment {
    io { RepositoryProvider.authRepository().logout() }
    signIn()
    io { RepositoryProvider.bookShelfRepository().addToDefaultLibrary(bookId).blockingAwait() }
    val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
    waitFor("the shelf shows its book") { library.getSelectAdapter().data.any { it.book.bookId == bookId } }
    val list = library.requireView().findViewById<RecyclerView>(R.id.shelf_list)!!
    // measure(0, 0) uses unspecified specs, and the layout to 1080 by 1920 then creates view
    // holders for the rows.
    list.measure(0, 0); list.layout(0, 0, 1080, 1920)
    val index = library.getSelectAdapter().data.indexOfFirst { it.book.bookId == bookId }
    // Adding headerLayoutCount turns the row's index in data into its adapter position.
    val row = list.findViewHolderForAdapterPosition(library.getSelectAdapter().headerLayoutCount + index)!!.itemView
    val t = SystemClock.uptimeMillis()
    // A down at a point 10 px inside the row, followed 50 ms later by an up at the same point, is
    // dispatched through the list as a tap.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.left + 10f, row.top + 10f, 0))
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.left + 10f, row.top + 10f, 0))
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
    return activity.supportFragmentManager.findFragmentByTag("WelvaNoFragment") as WelvaNoFragment
}
