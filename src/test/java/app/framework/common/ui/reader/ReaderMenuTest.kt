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
import java.time.Duration

/** The reader's catalog drawer and its "more" sheet. */
@RunWith(RobolectricTestRunner::class)
class ReaderMenuTest : WithBackend() {
    @Test
    fun theCatalogDrawerListsTheChaptersAndOpensOne() {
        val (_, reader) = openReader(1, 101)
        waitFor("catalog") { reader.mAdapter.count == 4 }
        val drawer = reader.mBinding.readerDrawer
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll() }
        reader.mBinding.readerSettingView.findViewById<View>(R.id.reader_setting_catalog)!!.performClick()
        settle()
        assertTrue(drawer.isDrawerOpen(reader.mBinding.drawerViewContent))

        val catalog = reader.mBinding.readerCatalog
        catalog.performItemClick(catalog.adapter.getView(1, null, catalog), 1, 102)
        waitFor("chapter 102 shows") { reader.readerViewModel._page.value?.chapter?.id == 102 }
        settle()
        assertFalse(drawer.isDrawerOpen(reader.mBinding.drawerViewContent))
        assertEquals("The Wreck", reader.mBinding.readerCatalogCurrentChapter.text.toString())
    }

    @Test
    fun theMoreSheetSwitchesAutoUnlockAndParagraphCommentsAndOpensTheBook() {
        val (controller, reader) = openReader(1, 101)
        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val more = reader.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog
        val view = more.binding as ReaderSettingsBinding
        view.autoUnlockSwitch.performClick()
        assertTrue(reader.readerViewModel.autoSubscribe && reader.readerViewModel.canUnlock)
        view.showParagraphCommentsSwitch.performClick()
        assertFalse(reader.showParagraphComments)

        view.moreDetailText.performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
    }
}
