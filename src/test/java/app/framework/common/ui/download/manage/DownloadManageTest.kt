/*
 * Drives the download list screen end to end under Robolectric. open signs a user in, writes two
 * download rows for that user straight into the local database, reaches the screen through the
 * library tab's more sheet and returns the built activity with its list fragment. row forces a
 * layout pass so a RecyclerView holder exists at a given adapter position before a test touches
 * it. The tests then check which row starts the reader, and that edit mode's select all and delete
 * empty both the adapter and the stored rows.
 */
package app.framework.common.ui.download.manage

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.book.DownloadEntity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.io
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import app.framework.common.ui.settings.back
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The downloaded books: a finished one opens in the reader; edit mode deletes the chosen ones, and an empty list offers books. */
@RunWith(RobolectricTestRunner::class)
class DownloadManageTest : WithBackend() {
    /**
     * Returns the activity and fragment only after the fragment's adapter holds exactly the two
     * seeded rows, so each test starts from the same list.
     */
    private fun open(): Pair<AppCompatActivity, ChapterDownloadManageFragment> {
        val user = signIn()
        io {
            val dao = RepositoryProvider.bookRepository().session.database.databaseHolder.database.downloadDao()
            // The two rows differ only in their download fields: book 1 has state 0 with 2
            // chapters done, and book 2 has state 2 with 3 chapters in progress. The first test
            // relies on book 1's row opening the reader and book 2's row starting nothing.
            dao.insert(DownloadEntity(user.id, 1, "Moonlit Harbor", downloadState = 0, downloadedChapterNum = 2))
            dao.insert(DownloadEntity(user.id, 2, "The Dragon's Ledger", downloadState = 2, downloadingChapterNum = 3))
        }
        // The shelf's more sheet, its download list row tapped
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        LibraryFragment.showMoreDialog(library, null)
        waitFor("more dialog") { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view != null }
        touch(library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!.requireView().findViewById<View>(R.id.lib_download_list)!!)
        // The tap may have queued other started intents first, so the shadow's queue is drained
        // until the download screen's intent comes up. generateSequence stops at null, and first
        // then throws if no such intent was started.
        val started = generateSequence { shadowOf(library.requireActivity()).nextStartedActivity }.first { it.component?.className == ChapterDownloadManageActivity::class.java.name }
        // Robolectric records a start without launching it, so the captured intent is replayed
        // into a freshly built activity.
        val activity = Robolectric.buildActivity(ChapterDownloadManageActivity::class.java, started).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChapterDownloadManageFragment>().single()
        // The list fills asynchronously, so it is polled until both seeded rows have arrived.
        waitFor("both books listed") { fragment.adapter.data.size == 2 }
        return activity to fragment
    }

    /**
     * A RecyclerView only has view holders after a layout pass; requesting layout and idling the
     * main looper runs that pass. A position that is not laid out leaves the holder null, and the
     * !! then throws.
     */
    private fun row(fragment: ChapterDownloadManageFragment, position: Int): View {
        val list = fragment.mBinding.list as RecyclerView
        list.requestLayout()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aDownloadedBookOpensInTheReaderAndOneStillDownloadingDoesNot() {
        val (activity, fragment) = open()
        // Positions are looked up by book id, so the test holds whatever order the adapter puts
        // the rows in.
        val downloading = fragment.adapter.data.indexOfFirst { it.bookId == 2 }
        touch(row(fragment, downloading))
        // An empty start queue shows that tapping the still-downloading row was ignored.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        touch(row(fragment, fragment.adapter.data.indexOfFirst { it.bookId == 1 }))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component!!.className)
        // 0 is only the default for a missing extra; the intent must carry book 1's id.
        assertEquals(1, started.getIntExtra("book_id", 0))
        back(fragment.mBinding.toolbar)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editModeDeletesTheChosenBooksAndTheEmptyListOffersOthers() {
        val (_, fragment) = open()
        // The edit item is fired directly from the toolbar menu, without opening an overflow
        // first.
        fragment.mBinding.toolbar.menu.performIdentifierAction(R.id.download_manager_edit, 0)
        assertEquals(View.VISIBLE, fragment.mBinding.selectGroup.visibility)
        touch(row(fragment, 0))
        // In edit mode a tap selects the row's book id instead of opening the book.
        assertEquals(setOf(fragment.adapter.data[0].bookId), fragment.adapter.selectedKey)
        tap(fragment.mBinding.selectAllGroup, "Select all")
        assertEquals(setOf(1, 2), fragment.adapter.selectedKey)
        tap(fragment.mBinding.taskDeleteGroup, "Delete")
        // Both conditions must hold together: no downloads are left, and the second adapter holds
        // the books that are offered instead.
        waitFor("the list empties and offers books") { fragment.adapter.data.isEmpty() && fragment.emptyAdapter.data.isNotEmpty() }
        // Idling runs the posted UI work that hides the selection bar before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, fragment.mBinding.selectGroup.visibility)
        // The rows are also gone from storage, read back for the session's current user.
        assertEquals(emptyList<DownloadEntity>(), io { RepositoryProvider.bookRepository().session.let { it.database.databaseHolder.database.downloadDao().getDownloads(it.userId()) } })
    }
}
