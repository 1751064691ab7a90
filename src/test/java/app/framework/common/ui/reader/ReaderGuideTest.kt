/*
 * Opens book 1 from the shelf twice to show that the first-time guide is remembered across
 * openings. The first time it is visible and carries the three tap-zone labels, and one touch sets
 * it to GONE. After the first activity is finished, a second reader starts with the guide already
 * GONE.
 */
package app.framework.common.ui.reader

import android.view.View
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.framework.common.ui.settings.touch

/** The reader's first-time guide: shown over the page the first time, gone on a tap, not shown again. */
@RunWith(RobolectricTestRunner::class)
class ReaderGuideTest : WithBackend() {
    @Test
    fun theGuideShowsOnceAndATapHidesIt() {
        val first = openFromShelf(1)
        waitFor("chapter 101 shows") { first.readerViewModel._page.value?.chapter?.id == 101 }
        val guide = first.mBinding.guideLayout
        assertEquals(View.VISIBLE, guide.visibility)
        assertTrue(texts(guide).containsAll(listOf("Previous page", "Menu", "Next page")))
        touch(guide)
        assertEquals(View.GONE, guide.visibility)
        first.requireActivity().finish()

        // This reader starts with the guide hidden only if the first reader's dismissal outlived
        // that fragment and its activity.
        val again = openFromShelf(1)
        waitFor("chapter 101 shows again") { again.readerViewModel._page.value?.chapter?.id == 101 }
        assertEquals(View.GONE, again.mBinding.guideLayout.visibility)
    }
}
