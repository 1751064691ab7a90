/*
 * Tests the reading history screen against local history and the cloud copy kept by the backend.
 * open builds a history activity and returns its fragment by tag, and each test seeds history
 * through the book repository before opening the screen. The first test checks sync in both
 * directions; the second, that a book read twice is listed once and that the back arrow closes the
 * screen. The third checks that deleting a selected book removes it locally and in the cloud, and
 * that it stays gone when the screen opens again.
 */
package app.framework.common.ui.history

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import app.framework.common.ui.settings.back
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingHistoryTest : WithBackend() {
    /**
     * Finds the fragment by the tag the activity adds it under; the cast throws if that tag holds
     * another type.
     */
    private fun open(): HistoryFragment {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("HistoryFragment") as HistoryFragment
    }

    @Test
    fun theBooksReadHereGoToTheCloudAndThoseReadElsewhereShow() {
        // Called before anything is saved, so the work that brings book 1 to the cloud can run
        // during the test.
        startWork()
        signIn()
        val books = RepositoryProvider.bookRepository()
        // Book 2 was read on another device; book 1 here
        io { books.saveCloudHistory(arrayListOf("2")).blockingGet(); books.saveHistory(1) }
        val fragment = open()
        // The message embeds the ids found, so a timeout shows what the list actually held.
        waitFor("history lists the book read elsewhere: ${fragment.getAdapter().data.map { it.bookId }}") { fragment.getAdapter().data.any { it.bookId == 2 } }
        // Reads the first 20 cloud items; this is polled because the upload finishes after the
        // screen opens.
        waitFor("the cloud has the book read here") { 1 in io { books.pullCloudHistory(20, "", "").blockingGet() }.items.map { it.bookId } }
    }

    @Test
    fun historyListsTheBookReadOnce() {
        signIn()
        // The same book is saved twice, but it must still make a single entry.
        io { RepositoryProvider.bookRepository().run { saveHistory(1); saveHistory(1) } }
        val fragment = open()
        waitFor("history lists the book") { fragment.getAdapter().data.isNotEmpty() }
        assertEquals(listOf(1), fragment.getAdapter().data.map { it.bookId })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.history_list)!!
        // Laid out at a fixed size so the rows are bound before the name is searched for.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        waitFor("the book's name shows") { texts(list).contains("Moonlit Harbor") }
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(fragment.getString(R.string.library_history), toolbar.title)
        back(toolbar)
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun selectedBookIsDeletedFromHistoryAndStaysGone() {
        signIn()
        io { RepositoryProvider.bookRepository().run { saveHistory(1); saveHistory(2) } }
        // Both books go to the cloud as well, so the delete has to remove book 1 there too.
        io { RepositoryProvider.bookRepository().saveCloudHistory(arrayListOf("1", "2")).blockingGet() }
        val fragment = open()
        val root = fragment.requireView()
        waitFor("history lists both books: ${fragment.getAdapter().data.map { it.bookId }}") { fragment.getAdapter().data.size == 2 }
        root.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.history_manager_edit, 0)
        val list = root.findViewById<RecyclerView>(R.id.history_list)!!
        // Idling lets edit mode rebind the rows before one of them is touched.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = fragment.getAdapter().data.indexOfFirst { it.bookId == 1 }
        touch(list.findViewHolderForAdapterPosition(row)!!.itemView)
        touch(root.findViewById<View>(R.id.history_delete)!!)
        // The confirm dialog is added to the parent fragment manager under this tag, and it is
        // looked up again on every call.
        val dialog = { fragment.parentFragmentManager.findFragmentByTag("HistoryDeleteDialog") }
        waitFor("delete dialog") { dialog()?.view != null }
        touch(dialog()!!.requireView().findViewById<View>(R.id.dialog_library_delete)!!)
        waitFor("the book leaves the list") { fragment.getAdapter().data.map { it.bookId } == listOf(2) }
        val cloud = io { RepositoryProvider.bookRepository().pullCloudHistory(20, "", "").blockingGet() }
        assertEquals(listOf(2), cloud.items.map { it.bookId })
        // A second screen loads history from scratch, so book 1 must not come back from either
        // store.
        val again = open()
        waitFor("history lists the book left") { again.getAdapter().data.isNotEmpty() }
        assertEquals(listOf(2), again.getAdapter().data.map { it.bookId })
    }
}
