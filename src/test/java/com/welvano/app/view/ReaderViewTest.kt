/*
 * Exercises ReaderView with real graphics. A 40-paragraph chapter is typeset and paginated through
 * PageLayout, and the pages are checked to hold every non-space character within the text bounds.
 * One page is drawn to a bitmap and its black pixels are counted, and a font-size change sent
 * through the config observer makes the chapter repaginate. The second test feeds swipes and taps
 * through dispatchTouchEvent, idling the main looper so turn animations finish. It checks that
 * turning past the last page requests, installs and shows the next chapter, with its callbacks in
 * a fixed order.
 */
package com.welvano.app.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.welvano.app.model.AdChapterItem
import com.welvano.app.model.PageItem
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.ThemeConfig
import hd.PageLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import textmodel.PageContent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderViewTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Builds 40 lines of 25 tokens each, such as word3-7, separated by newlines; this is enough
     * text to need more than two pages at the sizes below.
     */
    private val text = (1..40).joinToString("\n") { p -> (1..25).joinToString(" ") { w -> "word$p-$w" } }

    /**
     * The theme is built from white and black, and the drawing check counts only pure black
     * pixels.
     */
    private fun layout() = PageLayout(OptionConfig(ThemeConfig(Color.WHITE, Color.BLACK)).apply {
        primaryFontSize = 32
        lineSpaceExtra = 6
    }).apply {
        layoutWidth = 720
        // The 720 by 1280 size matches the bounds given to the views below, so the pagination and
        // the drawing use the same page area.
        layoutHeight = 1280f
    }

    private fun chapter(id: Int, layout: PageLayout) =
        AdChapterItem(id, "Chapter $id", "Book", text, id - 1, id + 1).apply { typeset(layout, false); paginate(layout) }

    @Test
    fun chapterTextIsLaidOutIntoPagesThatFitAndAreDrawn() {
        val layout = layout()
        val chapter = chapter(1, layout)
        val pages = chapter.pages.map { it as PageContent.Paragraph }
        val laidOut = pages.flatMap { it.lines }.flatMap { it.segments }
            .joinToString("") { text.substring(it.start, it.start + it.length) }
        // Whitespace is removed on both sides because spaces and line breaks need not come back as
        // segments; every other character must appear once and in order.
        assertEquals(text.filterNot { it.isWhitespace() }, laidOut.filterNot { it.isWhitespace() })
        assertTrue(pages.size > 2)
        pages.forEach { page ->
            assertTrue(page.height <= layout.textHeight())
            // A line may be wider than the text area only when it holds a single segment, such as
            // one token too long to break.
            page.lines.forEach { assertTrue(it.segments.size == 1 || it.contentWidth <= layout.textWidth()) }
        }
        // The first page must have kind 0 and every later page kind 1; with 4 pages this gives 0,
        // 1, 1, 1.
        assertEquals(listOf(0) + List(pages.size - 1) { 1 }, pages.map { it.kind })

        val reader = ReaderView(context, null).apply { mLayout = layout }
        reader.layout(0, 0, 720, 1280)
        // The reader becomes an observer of the config, so notifyChanges further down reaches it.
        layout.config.addObserver(reader)
        reader.setCurrentChapter(chapter, -1)
        reader.jumpToPage(1)
        val view = reader.currentPageView!!
        // The page view is measured and laid out by hand to 720 by 1280, so it has a size before
        // it is drawn.
        view.measure(0, 0)
        view.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val top = layout.textTop().toInt()
        // Counts black pixels across the full width in the rows from textTop down by the second
        // page's height; more than 1000 means text was really drawn there.
        val dark = (top until top + pages[1].height.toInt()).sumOf { y -> (0 until 720).count { x -> bitmap.getPixel(x, y) == Color.BLACK } }
        assertTrue(dark > 1000)

        layout.config.primaryFontSize = 48
        // Raising the font from 32 to 48 and notifying the observers makes the reader repaginate,
        // so the shown item reports more pages than the first pagination.
        layout.config.notifyChanges()
        assertTrue(reader.currentPageView!!.currentPageItem.pageCount > pages.size)
    }

    @Test
    fun turningPastTheLastPageLoadsTheNextChapter() {
        val reader = ReaderView(context, null)
        reader.mLayout = layout()
        reader.layout(0, 0, 720, 1280)
        // Both chapters are paginated with the reader's own layout, so their pages match what the
        // reader shows.
        val first = chapter(1, reader.mLayout)
        val next = chapter(2, reader.mLayout)
        val events = mutableListOf<String>()
        reader.setCallback(object : ReaderCallback {
            override fun onNextChapterEdge() { events += "edge" }
            override fun onPreviousChapterEdge() {}
            override fun onPageTurned(direction: Int) { events += "turned $direction" }
            override fun canScrollNext() = true
            override fun canScrollPrevious() = true
        })
        reader.setReaderEventListener(object : ReaderView.ReaderEventListener {
            override fun onChapterSwitched(id: Int) {}
            override fun onProgressChanged(p: Float, pageIndex: Int?, scroll: Boolean) {}
            override fun onPageChanged(pageIndex: Int, pageCount: Int, chapterId: Int, style: PageItem.PageStyle) {}
            override fun onChapterChanged(chapterId: Int, isForward: Boolean) { events += "chapter $chapterId" }
            override fun onPageInfoUpdated(pageIndex: Int, pageCount: Int, text: String) {}
            override fun onTextSelected(action: String, x: Float, y: Float, index: Int) {}
            override fun onEdgeReached() {}
            override fun onNextChapterRequested() {
                events += "requested"
                // Answering the request at once with setNextChapter lets the same tap land on
                // chapter 2.
                reader.setNextChapter(next, true)
            }
            override fun onPreviousChapterRequested() {}
        })
        reader.setCurrentChapter(first, -1)

        reader.setAnimatorRender(1)
        val t = SystemClock.uptimeMillis()
        // Every event shares the down time t and the height y = 600; only the action and x change.
        fun send(action: Int, x: Float) = reader.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, 600f, 0))
        // Idles the main looper for 500 ms so the turn animation can run out, then calls
        // computeScroll twice to apply where the scroller ended.
        fun settle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            reader.computeScroll()
            reader.computeScroll()
        }
        fun tapRight() {
            send(MotionEvent.ACTION_DOWN, 700f)
            send(MotionEvent.ACTION_UP, 700f)
            settle()
        }
        val pageCount = first.currentPageItem()!!.pageCount
        // Dragging from 600 to 200 moves the page 400 px to the left; after a draw, the current
        // page view's scrollX must be 400.
        send(MotionEvent.ACTION_DOWN, 600f)
        send(MotionEvent.ACTION_MOVE, 500f)
        send(MotionEvent.ACTION_MOVE, 200f)
        reader.draw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)))
        assertEquals(400, reader.currentPageView!!.scrollX)
        // Releasing after the drag completes a forward turn, so the current page index becomes 1.
        send(MotionEvent.ACTION_UP, 200f)
        settle()
        assertEquals(1, reader.currentPageView!!.currentPageItem.pageIndex)
        // A tap at x = 700 on a 720-wide view turns forward. pageCount - 2 taps move from index 1
        // to the last index; with 5 pages, 3 taps go from 1 to 4, and no callback fires on the
        // way.
        repeat(pageCount - 2) { tapRight() }
        assertEquals(pageCount - 1, reader.currentPageView!!.currentPageItem.pageIndex)
        assertTrue(events.isEmpty())

        // One more tap past the last page gives, in order, the next-chapter request, the switch to
        // chapter 2, and the forward turn reported as direction 1.
        tapRight()
        assertEquals(listOf("requested", "chapter 2", "turned 1"), events)
        val shown = reader.currentPageView!!.currentPageItem
        assertEquals(2 to 0, shown.chapterId to shown.pageIndex)
        // The page view shown after the switch must still be a child of the reader.
        assertTrue(reader.indexOfChild(reader.currentPageView) >= 0)
    }
}
