package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.waitFor
import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.library.startBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reader: a book opens at a chapter with the backend's text, turns to the next one, and a priced chapter shows locked. */
@RunWith(RobolectricTestRunner::class)
class ReadBookTest : WithBackend() {
    private fun open(bookId: Int, chapterId: Int): WelvaNoFragment {
        val guest = RepositoryProvider.authRepository().loginWithUUID("reader-guest").blockingGet()
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        val intent = ReaderActivity.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("WelvaNoFragment") as WelvaNoFragment
    }

    @Test
    fun opensAChapterWithTheBackendsTextAndTurnsToTheNext() {
        val reader = open(1, 101)
        val vm = reader.readerViewModel
        waitFor("chapter 101 shows") { vm._page.value?.chapter?.id == 101 }
        assertTrue(vm._page.value!!.chapter.content.startsWith("The lamp turned all night."))
        assertEquals("The Lamp", reader.mBinding.readerCatalogCurrentChapter.text.toString())
        assertNull(vm._page.value!!.lockInfo)

        reader.onNextChapterEdge()
        waitFor("chapter 102 shows") { vm._page.value?.chapter?.id == 102 }
        assertTrue(vm._page.value!!.chapter.content.startsWith("At dawn a mast rose out of the fog."))
        assertEquals("The Wreck", reader.mBinding.readerCatalogCurrentChapter.text.toString())
    }

    @Test
    fun aBookOpenedWithoutAChapterGoesOnAtTheLastOneRead() {
        val first = open(1, 102).readerViewModel
        waitFor("chapter 102 shows") { first._page.value?.chapter?.id == 102 }
        val books = RepositoryProvider.bookRepository()
        waitFor("progress kept") { books.getBookExtension(1, false).blockingGet().let { it.readChapterId == 102 && it.chapterTitle == "The Wreck" } }
        val vm = open(1, 0).readerViewModel
        waitFor("chapter 102 shows again") { vm._page.value?.chapter?.id == 102 }
    }

    @Test
    fun aPricedChapterShowsLockedWithItsPrice() {
        val vm = open(2, 202).readerViewModel
        waitFor("chapter 202 shows") { vm._page.value?.chapter?.id == 202 }
        val lock = vm._page.value!!.lockInfo
        assertNotNull(lock)
        assertEquals(15, lock!!.realPrice)
    }

    @Test
    fun autoUnlockBuysAChapterWithEnoughCoinsAndReportsTooFew() {
        val reader = open(1, 102)
        val vm = reader.readerViewModel
        waitFor("chapter 102 shows") { vm._page.value?.chapter?.id == 102 }
        vm.updateSubscribeState(true, true)
        reader.onNextChapterEdge()
        waitFor("chapter 103 unlocked") { vm._page.value?.chapter?.id == 103 }
        assertNull(vm._page.value!!.lockInfo)
        assertTrue(vm._page.value!!.chapter.content.startsWith("He woke by the fire"))

        // 10 coins left, 20 due: the backend refuses (5002) and the reader says so
        reader.onNextChapterEdge()
        waitFor("too few coins reported") { vm._infoMessageResource.value != null }
        assertTrue(vm._infoMessageResource.value!!.isNotEmpty())
    }
}
