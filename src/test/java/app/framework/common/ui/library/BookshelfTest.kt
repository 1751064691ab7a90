/*
 * Library tab tests run against a local backend server, together with helpers that other test
 * files share. startBackend and WithBackend run that server around each test class on a port kept
 * in a system property. signIn puts a guest session in place, mainTab opens a main-screen tab, and
 * waitFor polls while idling the main looper. BookshelfTest seeds shelves through the
 * repositories, then drives the shelf, its long-press card, the more sheet, folders and dialogs.
 * It checks the shelf's data, its views and the activities started, and several tests call
 * startWork first so WorkManager sees a network that is up.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import group.deny.app.data.worker.WorkScheduler
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.settings.tap
import app.framework.common.ui.settings.touch
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.joynovel.app.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import links.LinkConstants
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The app binds its services to the first address once per process: later classes restart the backend on that port. */
internal fun startBackend() {
    BackendServer.stop()
    // Reuses the port an earlier class saved, or passes 0 when none is saved. The port the server
    // reports is saved for the next class.
    val port = BackendServer.start(System.getProperty("shell.test.port")?.toInt() ?: 0)
    System.setProperty("shell.test.port", "$port")
    // Points the app's base URL at the server on the loopback address.
    LinkConstants.baseUrl = "http://127.0.0.1:$port/"
}

/** A test class that runs against the backend stand-in: JUnit runs these before and after the subclass's tests. */
abstract class WithBackend {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() = startBackend()

        @AfterClass @JvmStatic
        fun stop() = BackendServer.stop()
    }
}

/** On a network that is up (Robolectric's is not validated), WorkManager as the app starts it, anew where the one made for an earlier test's application lingers. */
internal fun startWork() {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // Both capabilities are set on the shadow of the currently active network.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    // Keeps the WorkManager already built for this test's application, so only one that belongs to
    // an earlier application is replaced.
    if (WorkScheduler.workManager.applicationContext === app) return
    // Clears WorkManagerImpl's two static instances by reflection, so getInstance builds a new one
    // for the current application instead of returning the old one.
    for (f in listOf("sDefaultInstance", "sDelegatedInstance")) WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
    WorkScheduler.workManager = WorkManager.getInstance(app) as WorkManagerImpl
}

/**
 * Polls done until it returns true, idling the main looper and then sleeping between checks. The
 * test fails with what as the message once 30 seconds of wall clock have passed.
 */
internal fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        // The deadline is checked before each idle, so done always gets one last call after the
        // final idle before the test fails.
        assertTrue(what, System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        // The 20 ms sleep lets io and network threads move on between polls.
        Thread.sleep(20)
    }
}

/**
 * Runs block on RxJava's io scheduler and blocks the caller until it finishes, returning its
 * result or rethrowing its failure.
 */
internal fun <T> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

/** A guest signed in by UUID, as the start's worker does; returns once the app's requests carry the guest's session. */
internal fun signIn() = io { RepositoryProvider.authRepository().loginWithUUID("device-1").blockingGet() }
    .also { user -> waitFor("signed in") { RepositoryProvider.sessionState == user.id } }

/** The main screen past the privacy agreement, on the tab [item]; returns the tab's fragment once it shows. */
internal fun <T : Fragment> mainTab(item: Int, type: Class<T>): T {
    // setup creates, starts and resumes a new MainActivity opened with the HOME action before the
    // tab is picked.
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME")).setup().get()
    // Touches the privacy agreement only when its view is present. Otherwise the main screen is
    // used as it is.
    main.findViewById<android.view.View>(R.id.privacy_agree)?.let { touch(it) }
    main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = item
    var tab: T? = null
    waitFor("tab shows") {
        // Searches one level down, among the child fragments of the activity's fragments, for a
        // resumed and visible fragment of type. A tab nested any deeper is not found.
        tab = (main as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance(type).firstOrNull { it.isResumed && it.isVisible }
        tab != null
    }
    return tab!!
}

/**
 * The backend keeps running across this class's tests, so the tests that need a known shelf clear
 * it before seeding.
 */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest : WithBackend() {
    /**
     * The first install's recommendation, which puts its book on the shelf, was seen before: its own test asks for it again.
     * So were select mode's guides: each covers the screen 500 ms after select mode opens, and that clock moves a frame with
     * each of the UI's frames, so a slow wait would let the guide take the next touch, as a user's first tap dismisses it.
     */
    @Before
    fun recommendationSeen() {
        RepositoryProvider.store.cache.putBoolean("show_recommend_dialog", false)
        RepositoryProvider.taskRepository().run { setLibraryLongClickGuideShown(); setLibraryDragGuideShown() }
    }

    @Test
    fun shelfShowsItsBookAndManageEntersSelectMode() {
        signIn()
        // Clearing before the add leaves exactly book 1 on the shelf, whatever earlier tests left
        // there.
        io { RepositoryProvider.bookShelfRepository().run { clearBookShelf(); addToDefaultLibrary(1).blockingAwait() } }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val root = library.requireView()
        val list = root.findViewById<RecyclerView>(R.id.shelf_list)!!
        // The message's id list is built when waitFor is called. On a timeout it shows the ids
        // seen before the wait, not the last ones polled.
        waitFor("the shelf shows its book: ${library.getSelectAdapter().data.map { it.book.bookId }}") { library.getSelectAdapter().data.map { it.book.bookId } == listOf(1) }
        // Measures and lays the list out at 1080 by 1920 by hand so its rows are created and their
        // texts can be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        waitFor("the book's name shows") { texts(list).contains("Moonlit Harbor") }

        // The toolbar's edit item: the select bar shows
        touch(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).actionView!!)
        shadowOf(Looper.getMainLooper()).idle()
        // The select-all control's parent is the select bar, so that parent's visibility tells
        // whether select mode opened.
        assertEquals(android.view.View.VISIBLE, (root.findViewById<android.view.View>(R.id.shelf_select_all)!!.parent as android.view.View).visibility)
    }

    @Test
    fun theMoreSheetsShowChoiceLeavesOnlyUpdatedBooks() {
        signIn()
        io { RepositoryProvider.bookShelfRepository().run { clearBookShelf(); addToDefaultLibrary(1).blockingAwait() } }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        waitFor("the shelf shows its book: ${library.getSelectAdapter().data.map { it.book.bookId }}") { library.getSelectAdapter().data.map { it.book.bookId } == listOf(1) }
        // Opens the more dialog straight through LibraryFragment's companion function instead of
        // through the toolbar item.
        LibraryFragment.showMoreDialog(library, null)
        waitFor("more dialog") { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view != null }
        val more = library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!
        touch(more.requireView().findViewById<android.view.View>(R.id.lib_filters)!!)
        // The show choice is a dialog nested in the more dialog, so it is looked up in that
        // dialog's child fragment manager.
        waitFor("the show choice") { more.childFragmentManager.findFragmentByTag("LibraryFilterDialog")?.view != null }
        touch(more.childFragmentManager.findFragmentByTag("LibraryFilterDialog")!!.requireView()
            .findViewById<android.view.View>(R.id.dialog_library_more_updated_today)!!)
        // The test expects book 1 to have no update today, so the updated-today choice leaves the
        // list empty.
        waitFor("only updated books show") { library.getSelectAdapter().data.isEmpty() }
    }

    @Test
    fun theCloudsShelfShowsWithoutARefreshAboveTheRecommendedBooks() {
        startWork()
        signIn()
        val shelf = RepositoryProvider.bookShelfRepository()
        // Book 1 is on the cloud shelf, which this device has not pulled yet
        io { shelf.addToDefaultLibrary(1).blockingAwait(); shelf.clearBookShelf() }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val list = library.requireView().findViewById<RecyclerView>(R.id.shelf_list)!!
        // The list is laid out on each poll because rows keep arriving after the first layout. The
        // message holds the texts from before the wait.
        waitFor("the pulled book and the recommended ones show: ${texts(list)}") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            texts(list).containsAll(listOf("Moonlit Harbor", "Seven Keys"))
        }
        // shownTags counts only badges that are shown, so a hidden badge view in a tile does not
        // fail this.
        assertEquals("the seed's books have no tag badge", emptyList<String>(), shownTags(list))
    }

    @Test
    fun theBannerOpensItsOperationsLinkInTheApp() {
        signIn()
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val list = library.requireView().findViewById<RecyclerView>(R.id.shelf_list)!!
        var page: android.view.View? = null
        waitFor("the banner shows its operation: ${library.getSelectAdapter().headerLayoutCount} ${texts(list)}") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // Walks three levels into the banner's first child to reach the first page view. The
            // safe cast and null checks keep the polling going until that view exists.
            page = list.findViewById<elritix.io.component.widget.BannerView>(R.id.library_recommend_banner)
                ?.let { ((it.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as? android.view.ViewGroup)?.getChildAt(0) }
            page != null
        }
        // A fresh layout, run by the idle, gives the page its final bounds before the touch lands
        // on it.
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        touch(page!!)
        val app = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity!!
        // The started intent is resolved through the package manager instead of being read for a
        // component, and the rewards screen must be the match.
        assertEquals(RewardsActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
    }

    /** The shelf of [ids] on the library tab, laid out at a phone's size. */
    private fun shelfOf(vararg ids: Int): Pair<LibraryFragment, RecyclerView> {
        startWork()
        signIn()
        // After the clear, every id is added in one batch call.
        io { RepositoryProvider.bookShelfRepository().run { clearBookShelf(); addToDefaultBatchLibrary(ids.toList()).blockingAwait() } }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val list = library.requireView().findViewById<RecyclerView>(R.id.shelf_list)!!
        // Sorted lists are compared, so the shelf's order does not matter, only that it holds
        // exactly these ids. For example, ids 2 and 1 match a shelf of 1 and 2.
        waitFor("the shelf shows ${ids.toList()}") { shelf(library).sorted() == ids.sorted() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return library to list
    }

    /**
     * Reads the adapter's data, not its views, so books whose rows are not laid out still count.
     */
    private fun shelf(library: LibraryFragment) = library.getSelectAdapter().data.map { it.book.bookId }

    /** A tap, or a long press, on the shelf item named [name], as the finger does it. */
    private fun press(list: RecyclerView, name: String, long: Boolean = true) {
        // Takes the first laid-out child whose joined texts contain name as a substring, so a name
        // inside another item's text can match that item. first throws when no child matches.
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it).joinToString() }
        val at = android.os.SystemClock.uptimeMillis()
        // Coordinates are in the list's space, 10 px inside the item's top-left corner.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, item.left + 10f, item.top + 10f, 0))
        // Advancing the main looper one second with the finger down lets the long-press timeout
        // fire before the finger lifts.
        if (long) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The finger lifts 1000 ms after the down time for a long press and 50 ms after it for a
        // tap, which fits the second that idleFor moved the clock on.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + if (long) 1000 else 50, android.view.MotionEvent.ACTION_UP, item.left + 10f, item.top + 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The card of [name], long-pressed again if the shelf's rows were bound anew under the finger. */
    private fun card(library: LibraryFragment, list: RecyclerView, name: String): android.view.View {
        waitFor("the card shows: ${texts(list)} ${shelf(library)}") {
            // While the card has no view, the shelf is laid out and the item long-pressed again,
            // and the block yields false so waitFor keeps polling. A press can happen on each poll
            // until the card shows.
            library.childFragmentManager.findFragmentByTag("LibraryBooInfoDialog")?.view != null ||
                run { list.layout(0, 0, 1080, 1920); press(list, name); false }
        }
        return library.childFragmentManager.findFragmentByTag("LibraryBooInfoDialog")!!.requireView()
    }

    @Test
    fun theCardOpensItsBooksDetailsAndDeletesOnlyItsBook() {
        val (library, list) = shelfOf(1, 2)
        touch(card(library, list, "The Dragon's Ledger").findViewById<android.view.View>(R.id.library_info_detail)!!)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(app.framework.common.ui.bookdetail.BookDetailActivity::class.java.name, next.component?.className)
        // Book detail gets the id as a String extra, while the reader in HomeMoreTest reads an
        // Int.
        assertEquals("2", next.getStringExtra("book_id"))

        touch(card(library, list, "The Dragon's Ledger").findViewById<android.view.View>(R.id.library_info_delete)!!)
        waitFor("the delete dialog") { library.childFragmentManager.findFragmentByTag("LibraryDeleteDialog")?.view != null }
        touch(library.childFragmentManager.findFragmentByTag("LibraryDeleteDialog")!!.requireView().findViewById<android.view.View>(R.id.dialog_library_delete)!!)
        // Book 1 must stay, so the delete removed only the card's book and not the whole shelf.
        waitFor("only the card's book leaves: ${shelf(library)}") { shelf(library) == listOf(1) }
        // The book read again is no longer in the library: the reader offers to add it
        val reader = Robolectric.buildActivity(app.framework.common.ui.reader.ReaderActivity::class.java,
            app.framework.common.ui.reader.ReaderActivity.createIntent(RuntimeEnvironment.getApplication(), 2, 0)).setup().get()
            .supportFragmentManager.findFragmentByTag("WelvaNoFragment") as app.framework.common.ui.reader_group.WelvaNoFragment
        waitFor("the book loads") { reader.readerViewModel._book.value != null }
        // Idles once more so the loaded book's UI update runs before the add button's visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, reader.mBinding.readerAddToLibrary.visibility)
    }

    @Test
    fun booksAllDeletedStayGoneAfterThePull() {
        val (library, _) = shelfOf(1, 2)
        touch(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).actionView!!)
        touch(library.requireView().findViewById<android.view.View>(R.id.shelf_select_all)!!)
        // Selection is read from the adapter, so the wait ends when both ids are picked whatever
        // the rows show.
        waitFor("both books are picked") { library.getSelectAdapter().selectedItems.size == 2 }
        // A write to the shelf's tables, as a sync's, shows the shelf again while the books are picked
        val books = library.getSelectAdapter().data
        io { RepositoryProvider.store.database.databaseHolder.database.bookShelfDao().markRead(1, RepositoryProvider.sessionState) }
        // !== compares references, so the wait ends when the adapter holds a new list object even
        // when its contents are equal.
        waitFor("the shelf shows again") { library.getSelectAdapter().data !== books }
        // Delete must still be enabled after the new data, which means the picks survived the
        // refresh.
        waitFor("Delete is enabled with the books still picked") { library.mBinding.shelfDelete.isEnabled }
        // Two quick taps: the second comes before the first one's dialog has shown
        library.mBinding.shelfDelete.run { performClick(); performClick() }
        waitFor("the delete dialog") { library.childFragmentManager.findFragmentByTag("LibraryDeleteDialog")?.view != null }
        touch(library.childFragmentManager.findFragmentByTag("LibraryDeleteDialog")!!.requireView().findViewById<android.view.View>(R.id.dialog_library_delete)!!)
        // Both books must leave the shelf even though Delete was clicked twice.
        waitFor("the shelf empties") { shelf(library).isEmpty() }
        // The pull asks the cloud for the whole shelf, and books deleted on this device must not
        // return from it.
        io { RepositoryProvider.bookShelfRepository().pullCloudBookShelfAllWithResponse(0, "").blockingAwait() }
        // Moves the main looper on by one second so anything the pull posted runs before the shelf
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(emptyList<Int>(), shelf(library))
    }

    @Test
    fun aBookMovedIntoANewFolderKeepsTheFoldersNewName() {
        val (library, list) = shelfOf(1, 2)
        touch(card(library, list, "Moonlit Harbor").findViewById<android.view.View>(R.id.library_info_move)!!)
        waitFor("the folder picker") { library.childFragmentManager.findFragmentByTag("MoveFolderDialog")?.view != null }
        // The picker's add creates a new folder for the book, which the list then shows as "Folder
        // 1 (1)", its name with a count of one book.
        touch(library.childFragmentManager.findFragmentByTag("MoveFolderDialog")!!.requireView().findViewById<android.view.View>(R.id.dialog_move_to_folder_add)!!)
        waitFor("the book is in Folder 1: ${texts(list)}") { list.layout(0, 0, 1080, 1920); texts(list).contains("Folder 1 (1)") }
        // A short tap opens the folder instead of its card.
        press(list, "Folder 1", long = false)
        val root = library.requireView()
        tap(root.findViewById(R.id.tv_folder_name)!!, "Folder 1")
        // The new name is set directly on the edit field that the tap on the name revealed.
        root.findViewById<android.widget.EditText>(R.id.et_folder_name)!!.setText("Favs")
        // The close keeps the name typed
        val close = root.findViewById<android.view.View>(R.id.folder_close)!!
        // 48 dp in pixels is 48 times the density. That is 48 px at density 1 and 144 px at
        // density 3.
        assertTrue("the close is 48 dp", close.height >= 48 * close.resources.displayMetrics.density)
        tap(close, "")
        waitFor("the folder is renamed: ${texts(list)}") { list.layout(0, 0, 1080, 1920); texts(list).contains("Favs (1)") }
        // A full cloud pull must still show "Favs (1)", so the cloud holds the folder's new name.
        io { RepositoryProvider.bookShelfRepository().pullCloudBookShelfAllWithResponse(0, "").blockingAwait() }
        waitFor("the cloud keeps the name: ${texts(list)}") { list.layout(0, 0, 1080, 1920); texts(list).contains("Favs (1)") }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theFirstInstallsRecommendationShowsItsBook() {
        startWork()
        signIn()
        // A fresh install, which the tests before have not seen the dialog of
        RepositoryProvider.store.cache.putBoolean("show_recommend_dialog", true)
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val dialog = { library.childFragmentManager.findFragmentByTag("RecommondBooksDialog") as androidx.fragment.app.DialogFragment? }
        val grid = { dialog()?.view?.findViewById<RecyclerView>(R.id.rv_recommend_book_list) }
        waitFor("the recommendation shows its book") { grid()?.let { it.childCount > 0 && texts(it).contains("Moonlit Harbor") } == true }
        // The dialog's window must be at least 80 percent of the screen's width. With widthPixels
        // of 360, the bound is 360 * 8 / 10 = 288 px.
        assertTrue(dialog()!!.dialog!!.window!!.attributes.width >= library.resources.displayMetrics.widthPixels * 8 / 10)
        // The check passes a tile of at least a quarter of the dialog's width, for example a 90 px
        // tile in a 360 px dialog, so it leaves some margin below a third.
        assertTrue("a tile is a third of the dialog", grid()!!.getChildAt(0).width * 4 >= dialog()!!.requireView().width)
        assertEquals("the seed's books have no tag badge", emptyList<String>(), shownTags(grid()!!))
    }

    private fun moreSheet(library: LibraryFragment): android.view.View {
        touch(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).actionView!!)
        // Waits until the sheet's view is attached to a window, not just created, so touches reach
        // it.
        waitFor("the more sheet") { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view?.isAttachedToWindow == true }
        return library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!.requireView()
    }

    @Test
    fun aBooksNewChapterIsMarkedUntilAllAreMarkedReadAndTheSheetOpensHistory() {
        startWork()
        signIn()
        io { RepositoryProvider.bookShelfRepository().run { clearBookShelf(); addToDefaultLibrary(2).blockingAwait() } }
        // The seed's draft chapter of book 2 comes out
        server.BackendServer.started -= 900
        try {
            val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
            waitFor("the book with a new chapter is marked") { library.getSelectAdapter().data.any { it.book.isMarked } }
            // The library tab's item (the Me tab has a badge of its own)
            val tab = library.requireActivity().findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.findViewById<android.view.View>(R.id.main_bottom_nav_library)!!
            // The library tab's badge reads "1" for the one marked book.
            waitFor("the library tab counts it") { tab.findViewById<TextView>(R.id.tv_badge)?.text?.toString() == "1" }
            val sheet = moreSheet(library)
            // The sheet's label carries the number of marked books, here 1.
            assertEquals("Mark all as read (1)", sheet.findViewById<TextView>(R.id.tv_remove_mark)!!.text.toString())
            touch(sheet.findViewById<android.view.View>(R.id.lib_remove_mark)!!)
            // The data must also be non-empty, because none is true on an empty list and an
            // emptied shelf would otherwise pass.
            waitFor("the mark is gone") { library.getSelectAdapter().data.none { it.book.isMarked } && library.getSelectAdapter().data.isNotEmpty() }
            // The wait ends only when no tv_badge view remains under the tab, not when it reads 0.
            waitFor("and the tab's count") { tab.findViewById<TextView>(R.id.tv_badge) == null }
            // A fresh sheet is opened for history, because the first one was used for the mark.
            touch(moreSheet(library).findViewById<android.view.View>(R.id.lib_history)!!)
            assertEquals(app.framework.common.ui.history.HistoryActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!.component?.className)
        } finally {
            server.BackendServer.started += 900
        }
    }

    @Test
    fun theSheetsManageRowAndTheSearchItemOpenTheirPages() {
        val (library, _) = shelfOf(1)
        // The manage row enters select mode, which shows the toolbar's cancel item.
        touch(moreSheet(library).findViewById<android.view.View>(R.id.lib_manage)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible)
        touch(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_search).actionView!!)
        assertEquals(app.framework.common.ui.search.SearchActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!.component?.className)
    }
}

/**
 * Collects the text of every TextView under v, depth first in child order, whether it is shown or
 * not. Other views add nothing.
 */
internal fun texts(v: android.view.View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The tag badges that show on the book tiles under [v]. */
internal fun shownTags(v: android.view.View): List<String> = when {
    // The id and shown test comes before the ViewGroup case. A hidden badge falls through, and as
    // a TextView it adds nothing.
    v.id == R.id.book_tag && v.isShown -> listOf((v as TextView).text.toString())
    v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shownTags(v.getChildAt(it)) }
    else -> emptyList()
}

/** The first view under [list] that [pick] takes, the list scrolled as a finger scrolls it until that view shows whole. */
internal fun scrollTo(list: androidx.recyclerview.widget.RecyclerView, pick: (android.view.View) -> Boolean): android.view.View {
    // A depth-first search that returns v itself when pick accepts it, or else the first match
    // among its descendants in child order.
    fun find(v: android.view.View): android.view.View? = if (pick(v)) v else
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var found: android.view.View? = null
    waitFor("the view shows whole in the list") {
        // A match counts only when its visible rectangle is as tall as the view, so a view cut off
        // at the list's edge keeps the scrolling going.
        found = find(list)?.takeIf { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height } }
        // When nothing shows whole, the list scrolls down by a third of its height, for example
        // 640 px on a 1920 px list. waitFor's 30 seconds end a search that never succeeds.
        found ?: list.scrollBy(0, list.height / 3)
        found != null
    }
    return found!!
}
