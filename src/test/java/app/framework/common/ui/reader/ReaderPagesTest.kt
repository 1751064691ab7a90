/*
 * Exercises paging on a 120 by 160 dp screen with native graphics, so text is measured for real.
 * The font size decides how the chapter splits into Paragraph pages, taps near the right edge turn
 * those pages, and the tap past the last page loads the next chapter. The hyphen setting breaks
 * words at line ends. tapRight is internal so the payment tests in this package can turn to a
 * locked chapter with it.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.welvano.app.model.AdChapterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import textmodel.PageContent
import app.framework.common.ui.settings.touch

/** A tap near the page's right edge, with the turn let run. */
internal fun tapRight(reader: WelvaNoFragment) {
    val view = reader.mBinding.readerPageView
    val t = SystemClock.uptimeMillis()
    // At 5 px in from the right edge the touch stays inside the view but well within its right
    // side.
    val x = view.width - 5f
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    // Thirty rounds of 20 ms of looper time, each followed by computeScroll, let the turn's scroll
    // finish before the caller reads the current page.
    repeat(30) { org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); view.computeScroll() }
}

/** The reader on a small screen with a large font: a chapter spans pages, turned by taps on the page's right side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w120dp-h160dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderPagesTest : WithBackend() {
    @Test
    fun theChaptersTextFillsPagesAndTurningPastTheLastOpensTheNextChapter() {
        val (_, reader) = openReader(1, 101)
        // pages returns the current chapter's pages; the cast fails the test if any page is not
        // plain paragraph text.
        fun pages() = (reader.mBinding.readerPageView.mCurrentChapterItem as AdChapterItem).pages.map { it as PageContent.Paragraph }
        // The same text is laid out at font progress 1 and then at 7; the larger font must need
        // more lines in total and more than one page.
        reader.mBinding.readerSettingView.fontProgress.progress = 1
        val smallLines = pages().sumOf { it.lines.size }
        reader.mBinding.readerSettingView.fontProgress.progress = 7
        val pages = pages()
        assertTrue(pages.size > 1 && pages.sumOf { it.lines.size } > smallLines)
        val height = reader.mBinding.readerPageView.mLayout.textHeight()
        // No page may be taller than the layout's text height, so no line is cut off at the bottom
        // of a page.
        pages.forEach { assertTrue(it.height <= height) }

        // pages.size - 1 taps reach the last page while staying in chapter 101. For example, three
        // pages take two taps to reach index 2, and the third tap opens chapter 102.
        repeat(pages.size - 1) { tapRight(reader) }
        assertEquals(pages.size - 1, reader.mBinding.readerPageView.currentPageView!!.currentPageItem.pageIndex)
        assertEquals(101, reader.readerViewModel._page.value!!.chapter.id)
        tapRight(reader)
        waitFor("chapter 102 shows") { reader.readerViewModel._page.value?.chapter?.id == 102 }
        assertEquals(102, reader.mBinding.readerPageView.currentPageView!!.currentPageItem.chapterId)
    }

    @Test
    fun hyphenationBreaksAWordAtALinesEndWithAHyphen() {
        val reader = openFromShelf(1)
        waitFor("chapter 101 shows") { reader.readerViewModel._page.value?.chapter?.id == 101 }
        val settings = reader.mBinding.readerSettingView
        settings.fontProgress.progress = 7
        fun lines() = (reader.mBinding.readerPageView.mCurrentChapterItem as AdChapterItem).pages.flatMap { (it as PageContent.Paragraph).lines }
        // With hyphenation off, no line may end in a segment marked as a hyphen.
        assertTrue(lines().none { it.segments.last().hyphen })
        reader.mBinding.guideLayout.takeIf { it.isShown }?.let(::touch) // the first-time guide, shown once, goes on a tap
        // The middle tap opens the settings, whose display tab holds the hyphen toggle.
        tapMiddle(reader.mBinding.readerPageView)
        touch(settings.findViewById<android.view.View>(com.joynovel.app.R.id.reader_settings_display)!!)
        touch(settings.findViewById<android.view.View>(com.joynovel.app.R.id.reader_setting_hyphen)!!)
        val broken = lines().filter { it.segments.last().hyphen }
        assertTrue(broken.isNotEmpty())
        val text = reader.readerViewModel._page.value!!.chapter.content
        broken.forEach { line ->
            val head = line.segments.last()
            // A hyphen must fall inside a word, so the segment's last character and the next
            // character in the chapter text must both be letters.
            assertTrue(text[head.start + head.length - 1].isLetter() && text[head.start + head.length].isLetter())
        }
    }
}
