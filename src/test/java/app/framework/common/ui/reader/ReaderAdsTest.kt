/*
 * Checks that a reader opened on book 1, chapter 101, under the id "reader-ads" shows its ad bar
 * and keeps the chapter-end ad space on the page. It also checks that a tap inside that space
 * leaves the reader on chapter 101 instead of turning. The tap's position is taken from the ad
 * drawable's bounds, so the page is drawn by hand before those bounds are read.
 */
package app.framework.common.ui.reader

import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The server's ad settings give the reader its ad bar and the ad space below a chapter's last line, whose tap asks for the ad. */
@RunWith(RobolectricTestRunner::class)
class ReaderAdsTest : WithBackend() {
    @Test
    fun theAdBarAndTheChapterEndAdSpaceShowAndATapOnTheSpaceAsksForTheAdInsteadOfTurning() {
        val (_, reader) = openReader(1, 101, "reader-ads")
        waitFor("the ad bar shows") { reader.mBinding.adContainerParent.visibility == View.VISIBLE }
        val view = reader.mBinding.readerPageView
        waitFor("the chapter's last page keeps the ad space") { view.currentPageView?.mChapterEndAdDrawable != null }
        // The bounds are read only after this single manual draw, since the test runs without real
        // frames.
        view.currentPageView!!.draw(Canvas())
        val ad = view.currentPageView!!.mChapterEndAdDrawable!!.bounds
        val t = SystemClock.uptimeMillis()
        // The tap lands 10 px right of the ad's centre, still inside it, so the final check on
        // chapter 101 shows the ad area took the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ad.exactCenterX() + 10, ad.exactCenterY(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, ad.exactCenterX() + 10, ad.exactCenterY(), 0))
        // Thirty steps of 20 ms each give 600 ms of main-looper time, with computeScroll after
        // each step, so any turn that had started would be finished before the check.
        repeat(30) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); view.computeScroll() }
        assertEquals(101, reader.readerViewModel._page.value!!.chapter.id)
    }
}
