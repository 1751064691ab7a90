package app.framework.common.ui.download

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.openFromStore
import app.framework.common.ui.bookdetail.textView
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Downloading a book's chapters from its detail page: a priced batch is bought, then the unlocked chapters are stored. */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadTest : WithBackend() {
    @Test
    fun aChosenBatchIsBoughtAndItsChaptersDownloaded() {
        startWork()
        val guest = io { RepositoryProvider.authRepository().loginWithUUID("downloader").blockingGet() }
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        val detail = openFromStore("Moonlit Harbor", 2, signedIn = true).get()
        waitFor("the book shows") { textView(detail.window.decorView, "Moonlit Harbor") != null }
        detail.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.book_detail_download, 0)
        val page = Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.download_list_view)!!
        waitFor("the batches show with their prices") { textView(list, "Chapters 1-4 (40 coins)") != null }
        textView(list, "Chapters 1-3 (20 coins)")!!.performClick()
        page.findViewById<CheckBox>(R.id.auto_load_switch)!!.isChecked = false
        page.findViewById<View>(R.id.chapter_download_unlock)!!.performClick()
        waitFor("the three chapters are stored") { io { RepositoryProvider.bookRepository().getDownloadedChapterIds(1) } == listOf(101, 102, 103) }
        assertEquals(10, io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.coin)
    }

    @Test
    fun aBookInItsFreeHoursDownloadsAllItsChapters() {
        startWork()
        Thread.sleep(1100) // a guest of its own: the session is the latest sign-in, timed in whole seconds
        val guest = io { RepositoryProvider.authRepository().loginWithUUID("free-downloader").blockingGet() }
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        val detail = openFromStore("Seven Keys", 4, signedIn = true).get()
        waitFor("the book shows") { textView(detail.window.decorView, "Seven Keys") != null }
        detail.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.book_detail_download, 0)
        val page = Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitFor("the batches show free") { textView(page.findViewById(R.id.download_list_view)!!, "Chapters 1-2 (0 coins)") != null }
        val start = page.findViewById<TextView>(R.id.chapter_download_unlock)!!
        assertTrue(start.isShown && start.width > 0 && start.text == page.getString(R.string.chapter_download_start))
        start.performClick()
        waitFor("both chapters are stored") { io { RepositoryProvider.bookRepository().getDownloadedChapterIds(3) } == listOf(301, 302) }
    }
}
