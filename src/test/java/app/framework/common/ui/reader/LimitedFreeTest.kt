/*
 * Opens book 1 as the limit-free guest and checks that it shows no time. It then opens book 3 at
 * chapter 302, which must have no lock info and must show a countdown of the form Free HH:MM:SS.
 * The countdown value must fall over time, and the free-time tip must be on screen.
 */
package app.framework.common.ui.reader

import android.view.View
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A book free for a limited time opens its priced chapters and counts down the time left; other books show no time. */
@RunWith(RobolectricTestRunner::class)
class LimitedFreeTest : WithBackend() {
    @Test
    fun aLimitedFreeBookOpensItsPricedChapterAndCountsDownTheTimeLeft() {
        val (_, other) = openReader(1, 101, "limit-free")
        assertEquals(View.GONE, other.mBinding.limitTime.visibility)

        val (controller, reader) = openReader(3, 302, "limit-free")
        assertNull(reader.readerViewModel._page.value!!.lockInfo)
        val time = reader.mBinding.limitTime
        // The hours must be 71 or 72 when the time first shows.
        waitFor("the time left shows") { time.isShown && time.text.toString().matches(Regex("Free 7[12]:\\d\\d:\\d\\d")) }
        val first = time.text.toString()
        // With the same fixed-width format, a later value sorts lower as a string. For example,
        // Free 71:59:58 comes before Free 71:59:59.
        waitFor("it counts down") { time.text.toString() < first }
        assertTrue(texts(controller.get().window.decorView).contains(reader.getString(R.string.reader_limit_free_tips)))
    }
}
