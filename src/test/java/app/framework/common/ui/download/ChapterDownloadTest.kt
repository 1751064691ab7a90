/*
 * Robolectric tests for downloading chapters, run on a 360×640 dp screen against the test backend.
 * downloadPage signs in a new UUID guest, opens the book from its store channel, fires the detail
 * toolbar's download action, and builds ChapterDownloadActivity from the intent that action
 * started. One test picks a priced batch and checks which chapter ids are stored and the remaining
 * coin balance. The other opens a book whose batches are priced at 0 coins and checks that both of
 * its chapters are stored.
 */
package app.framework.common.ui.download

import android.widget.CheckBox
import app.framework.common.ui.settings.touch
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.openFromStore
import app.framework.common.ui.bookdetail.textView
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Downloading a book's chapters from its detail page: a priced batch is bought, then the unlocked chapters are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChapterDownloadTest : WithBackend() {
    /** A guest of its own opens the book from its Discover channel, then the download page from the detail page's menu. */
    private fun downloadPage(uuid: String, book: String, channel: Int): android.app.Activity {
        startWork()
        Thread.sleep(1100) // a guest of its own: the session is the latest sign-in, timed in whole seconds
        val guest = io { RepositoryProvider.authRepository().loginWithUUID(uuid).blockingGet() }
        // The wait ends only when the session state holds the new guest's id, so later calls run
        // as that guest.
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        val detail = openFromStore(book, channel, signedIn = true).get()
        waitFor("the book shows") { textView(detail.window.decorView, book) != null }
        // The menu action is run directly by its id, with no overflow menu opened. The detail page
        // then starts the download activity.
        detail.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.book_detail_download, 0)
        return Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    @Test
    fun aChosenBatchIsBoughtAndItsChaptersDownloaded() {
        val page = downloadPage("downloader", "Moonlit Harbor", 2)
        val list = page.findViewById<RecyclerView>(R.id.download_list_view)!!
        // Waiting for the 1-4 batch with its price means the prices have loaded before the 1-3
        // batch is chosen.
        waitFor("the batches show with their prices") { textView(list, "Chapters 1-4 (40 coins)") != null }
        touch(textView(list, "Chapters 1-3 (20 coins)")!!)
        page.findViewById<CheckBox>(R.id.auto_load_switch)!!.isChecked = false
        tap(page.findViewById(R.id.chapter_download_unlock)!!, "Download")
        // The stored chapter ids must exactly equal this ordered list: the three chapters of the
        // chosen batch and no others.
        waitFor("the three chapters are stored") { io { RepositoryProvider.bookRepository().getDownloadedChapterIds(1) } == listOf(101, 102, 103) }
        // After the 20-coin batch is charged, the server reports a balance of 10 coins.
        assertEquals(10, io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.coin)
    }

    @Test
    fun aBookInItsFreeHoursDownloadsAllItsChapters() {
        val page = downloadPage("free-downloader", "Seven Keys", 4)
        // Every batch of this book shows a price of 0 coins.
        waitFor("the batches show free") { textView(page.findViewById(R.id.download_list_view)!!, "Chapters 1-2 (0 coins)") != null }
        tap(page.findViewById(R.id.chapter_download_unlock)!!, "Download")
        // The two chapters of book 3 are stored, and no batch is chosen first.
        waitFor("both chapters are stored") { io { RepositoryProvider.bookRepository().getDownloadedChapterIds(3) } == listOf(301, 302) }
    }
}
