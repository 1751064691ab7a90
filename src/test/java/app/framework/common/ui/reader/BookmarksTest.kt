/*
 * Adds a bookmark from the reader's toolbar menu and then drives the drawer's bookmark list. The
 * first test marks page 1 and reopens it from page 0 with a row tap. It then checks that marks are
 * listed per chapter and removes the mark with a long press. The second test opens a book from the
 * shelf and checks the bookmark tab's height, its visibility switch against the chapter list, and
 * the row's title and text. The list is measured and laid out by hand before each
 * findViewHolderForAdapterPosition, because view holders exist only after a layout pass.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.settings.tap
import app.framework.common.ui.library.WithBackend
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.framework.common.ui.library.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.framework.common.ui.settings.touch

/** Bookmarks: the toolbar marks the page read, the drawer lists the chapter's marks, a tap goes there, a long press removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w120dp-h160dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookmarksTest : WithBackend() {
    @Test
    fun aMarkedPageIsListedOpenedAgainAndRemoved() {
        val (_, reader) = openReader(1, 101)
        // The font setting is changed before any page jump, so the jumps use the resulting
        // pagination.
        reader.mBinding.readerSettingView.fontProgress.progress = 7
        val pages = reader.mBinding.readerPageView
        pages.jumpToPage(1)
        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_bookmark, 0)
        waitFor("the mark is listed") { reader.bookmarkAdapter.data.size == 1 }
        val mark = reader.bookmarkAdapter.data[0]
        assertEquals(101, mark.chapterId)
        // A chapterPosition above 0 shows that the mark is for page 1 and not the chapter's start.
        assertTrue(mark.chapterPosition > 0)

        // Going back to page 0 first makes the row tap's move to page 1 observable.
        pages.jumpToPage(0)
        val list = reader.mBinding.bookmarksList as RecyclerView
        // Exact 400 by 800 measure specs followed by a layout give the list its rows. Without
        // them, the view holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the marked page shows") { pages.currentPageView?.currentPageItem?.pageIndex == 1 }

        reader.onNextChapter()
        // Chapter 102 must list none of chapter 101's marks.
        waitFor("the next chapter lists its own marks") { reader.readerViewModel._page.value?.chapter?.id == 102 && reader.bookmarkAdapter.data.isEmpty() }
        reader.onPreviousChapter()
        waitFor("back, the mark is listed again") { reader.bookmarkAdapter.data.size == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        // Measured again because the list content changed. The long press on row 0 removes the
        // mark.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        waitFor("the mark is gone") { reader.bookmarkAdapter.data.isEmpty() }
        // Flushes the tasks left on the main looper once the mark is gone.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theDrawersBookmarksTabListsAMarkWithItsChapterAndText() {
        val reader = openFromShelf(1)
        waitFor("chapter 101 shows") { reader.readerViewModel._page.value?.chapter?.id == 101 }
        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_bookmark, 0)
        waitFor("the mark is kept") { reader.bookmarkAdapter.data.size == 1 }
        tapMiddle(reader.mBinding.readerPageView)
        touch(reader.mBinding.readerSettingView.findViewById<View>(R.id.reader_setting_catalog)!!)
        // Twenty 50 ms idle steps, each followed by computeScroll, drive the drawer's opening
        // scroll forward.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); reader.mBinding.readerDrawer.computeScroll() }
        val tab = reader.mBinding.tableMark
        tap(tab, reader.getString(R.string.reader_table_mark))
        // The tab must be at least 48 dp tall, converted to pixels by the display density.
        assertTrue(tab.height >= 48 * tab.resources.displayMetrics.density)
        assertEquals(View.VISIBLE, reader.mBinding.bookMarkView.visibility)
        assertEquals("the chapter list under the marks hides", View.GONE, reader.mBinding.readerCatalogState.visibility)
        val list = reader.mBinding.bookmarksList
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        val row = texts(list)
        // The first text is the chapter title and the second is the start of the marked text.
        assertEquals("The Lamp", row[0])
        assertTrue(row[1].startsWith("The lamp turned all night."))
        tap(reader.mBinding.tableContent, reader.getString(R.string.reader_table_content))
        assertEquals(View.GONE, reader.mBinding.bookMarkView.visibility)
        assertEquals(View.VISIBLE, reader.mBinding.readerCatalogState.visibility)
    }
}
