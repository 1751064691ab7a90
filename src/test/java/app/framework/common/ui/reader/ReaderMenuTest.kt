/*
 * Drives the reader's menus through the fragment's binding: middle taps that show and hide the top
 * and bottom panels, the catalog drawer opened from the settings panel, the "more" dialog found by
 * its fragment tag, and the layout of the drawer's header. Every test opens book 1, which the
 * backend serves with four chapters, 101 to 104. Robolectric runs no frames, so drawer slides are
 * moved forward by idling the main looper and calling computeScroll by hand.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import android.os.Looper
import android.view.View
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.ui.binding.ReaderSettingsBinding
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import app.framework.common.ui.settings.touch

/** The reader's catalog drawer and its "more" sheet. */
@RunWith(RobolectricTestRunner::class)
class ReaderMenuTest : WithBackend() {
    @Test
    fun theCatalogDrawerListsTheChaptersAndOpensOne() {
        val (_, reader) = openReader(1, 101)
        // The drawer is used only after the adapter holds all four chapters; before that, the row
        // at position 1 that is clicked below might not exist.
        waitFor("catalog") { reader.mAdapter.count == 4 }
        val drawer = reader.mBinding.readerDrawer
        // settle gives the drawer one second to slide: 20 steps of 50 ms of looper time, each
        // followed by computeScroll so the drawer's drag helper moves it on.
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll() }
        // The catalog entry sits in the settings panel, which appears only after a tap in the
        // middle of the page.
        tapMiddle(reader.mBinding.readerPageView)
        touch(reader.mBinding.readerSettingView.findViewById<View>(R.id.reader_setting_catalog)!!)
        settle()
        assertTrue(drawer.isDrawerOpen(reader.mBinding.drawerViewContent))

        val catalog = reader.mBinding.readerCatalog
        // Position 1 with id 102 is the second row; clicking it must load chapter 102, close the
        // drawer and put that chapter's title, "The Wreck", in the drawer.
        catalog.performItemClick(catalog.adapter.getView(1, null, catalog), 1, 102)
        waitFor("chapter 102 shows") { reader.readerViewModel._page.value?.chapter?.id == 102 }
        settle()
        assertFalse(drawer.isDrawerOpen(reader.mBinding.drawerViewContent))
        assertEquals("The Wreck", reader.mBinding.readerCatalogCurrentChapter.text.toString())
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    fun theMoreSheetSwitchesAutoUnlockAndParagraphCommentsAndOpensTheBook() {
        val (controller, reader) = openReader(1, 101)
        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val more = reader.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog
        val view = more.binding as ReaderSettingsBinding
        // The integer math truncates: on a 320-pixel-wide screen the sheet must be at least 320 *
        // 8 / 10 = 256 px wide.
        assertTrue(more.dialog!!.window!!.attributes.width >= reader.resources.displayMetrics.widthPixels * 8 / 10)
        waitFor("the sheet is laid out") { view.showParagraphCommentsSwitch.width > 0 }
        assertEquals(reader.getString(R.string.reader_paragraph_comments), view.paragraphCommentsText.text.toString())
        // Each switch's left edge must be at or right of its label's right edge, so a switch never
        // overlaps its text.
        assertTrue("the switches beside their labels", view.showParagraphCommentsSwitch.left >= view.paragraphCommentsText.right && view.autoUnlockSwitch.left >= view.autoUnlockText.right)
        touch(view.autoUnlockSwitch)
        // One touch of the auto-unlock switch must set both autoSubscribe and canUnlock on the
        // view model.
        assertTrue(reader.readerViewModel.autoSubscribe && reader.readerViewModel.canUnlock)
        touch(view.showParagraphCommentsSwitch)
        // Paragraph comments are on when the sheet opens, so a single touch of their switch turns
        // them off.
        assertFalse(reader.showParagraphComments)

        app.framework.common.ui.settings.tap(view.moreDetailText, reader.getString(R.string.reader_more_detail))
        // 48 dp, turned into pixels through the display density, is the smallest height the detail
        // row is allowed.
        assertTrue(view.moreDetailText.height >= 48 * reader.resources.displayMetrics.density)
        // The shadow activity records the started intent instead of launching it, so its component
        // shows that the detail tap targets BookDetailActivity.
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        // The sheet opened again closes by its cross
        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val again = reader.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog
        val close = (again.binding as ReaderSettingsBinding).moreCloseIcon
        waitFor("the close shows its picture, easy to hit") { close.isShown && close.drawable != null && close.height >= 48 * reader.resources.displayMetrics.density }
        touch(close)
        // Comparing with true covers both a dismissed dialog and a fragment whose dialog is
        // already null.
        assertFalse(again.dialog?.isShowing == true)
    }

    @Test
    fun tapsOnThePageShowAndHideTheMenusWhoseBarAndSettingsWork() {
        val reader = openFromShelf(1)
        waitFor("chapter 101 and the catalog") { reader.readerViewModel._page.value?.chapter?.id == 101 && reader.mAdapter.count == 4 }
        val b = reader.mBinding
        // tap sends a 50 ms down-and-up pair at view coordinates, then idles the main looper so
        // clicks and visibility changes land before the next assert.
        fun tap(v: View, x: Float, y: Float) {
            val t = SystemClock.uptimeMillis()
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun tapMiddle() = tap(b.readerPageView, b.readerPageView.width / 2f, b.readerPageView.height / 2f)
        // Both menus start hidden; three middle taps show them, hide them and show them again,
        // leaving the bottom panel and the settings view up.
        assertEquals(View.GONE, b.topPanel.visibility)
        assertEquals(View.GONE, b.readerSettingView.visibility)
        tapMiddle()
        assertEquals(View.VISIBLE, b.topPanel.visibility)
        tapMiddle()
        assertEquals(View.GONE, b.readerBottomPanel.visibility)
        tapMiddle()
        assertEquals(View.VISIBLE, b.readerBottomPanel.visibility)
        assertEquals(View.VISIBLE, b.readerSettingView.visibility)

        val bar = b.readerSettingView.findViewById<SeekBar>(R.id.reader_setting_progress)!!
        val position = b.readerSettingView.findViewById<TextView>(R.id.reader_setting_progress_text)!!
        // With four chapters the bar runs from 0 to 3 and its label counts from one, so position 0
        // reads "1/4".
        assertEquals(3, bar.max)
        assertEquals("1/4", position.text.toString())
        // A tap 1 px from the bar's right end moves it to its maximum, 3, which must open chapter
        // 104 and change the label to "4/4".
        tap(bar, bar.width - 1f, bar.height / 2f)
        waitFor("the last chapter shows") { reader.readerViewModel._page.value?.chapter?.id == 104 }
        assertEquals("4/4", position.text.toString())

        // Opening the display tab must show the display root and hide the reader_setting_current
        // view.
        app.framework.common.ui.settings.tap(b.readerSettingView.findViewById<View>(R.id.reader_settings_display)!!, reader.getString(R.string.reader_settings_display))
        assertEquals(View.VISIBLE, b.readerSettingView.findViewById<View>(R.id.reader_setting_display_root)!!.visibility)
        assertEquals(View.GONE, b.readerSettingView.findViewById<View>(R.id.reader_setting_current)!!.visibility)
    }

    @Test
    fun theCatalogDrawersHeaderShowsTheBookAboveItsTabs() {
        val reader = openFromShelf(1)
        val b = reader.mBinding
        waitFor("the book's name shows") { b.readerBookName.text.toString() == "Moonlit Harbor" }
        waitFor("the catalog") { reader.mAdapter.count == 4 }
        assertEquals("4 chapters", b.chaptersTotalDes.text.toString())
        // The drawer content is measured and laid out at 600 by 1200 px by hand, so the positions
        // are real even though the drawer is closed.
        b.drawerViewContent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        b.drawerViewContent.layout(0, 0, 600, 1200)
        // top reads a view's y position in the window, so views under different parents can be
        // compared in one frame.
        fun top(v: View): Int { val at = IntArray(2); v.getLocationInWindow(at); return at[1] }
        assertTrue(top(b.readerBookName) < top(b.chaptersTotalDes))
        assertTrue(top(b.chaptersTotalDes) + b.chaptersTotalDes.height <= top(b.tableContent))
        // Both tabs share the same top, and the marks tab starts at or right of the contents tab's
        // right edge, so they sit in one row.
        assertEquals(top(b.tableContent), top(b.tableMark))
        assertTrue(b.tableMark.left >= b.tableContent.right)
        assertTrue(top(b.tableContent) + b.tableContent.height <= top(b.readerCatalogCurrentChapter))
    }
}
