/*
 * Tests buying locked chapters from the reader against the test backend. unlockSheet opens a
 * reader for its own guest, turns one page and returns the bulk unlock sheet that the reader adds
 * as a child fragment. The tests cover four cases. In the first, the coins cover the purchase, and
 * it is followed through the purchase records to the chapter list. In the second, too few coins
 * open the payment. In the third, the auto unlock switch buys on turning until the coins run
 * short. In the fourth, the server refuses and the sheet stays open.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.library.scrollTo
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.BulkUnlockBinding
import app.ui.binding.ReaderSettingsBinding
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.framework.common.ui.settings.touch

/** Unlocking chapters by hand from the reader: the bulk unlock sheet buys what the coins cover, else opens the payment. */
@RunWith(RobolectricTestRunner::class)
class UnlockChaptersTest : WithBackend() {
    private fun unlockSheet(bookId: Int, chapterId: Int, uuid: String = "unlock-$bookId"): Triple<android.app.Activity, app.framework.common.ui.reader_group.WelvaNoFragment, BatchSubscribeFragment> {
        val (controller, reader) = openReader(bookId, chapterId, uuid)
        // The turn waits until the user info has loaded.
        waitFor("user") { RepositoryProvider.userInfo != null }
        // This turn is what brings up the sheet, which is looked up by its tag straight after.
        tapRight(reader)
        val sheet = reader.childFragmentManager.findFragmentByTag("BatchSubscribeFragment") as BatchSubscribeFragment
        return Triple(controller.get(), reader, sheet)
    }

    @Test
    fun turningALockedChapterOffersTheUnlockSheetWhichBuysTheRestAndTheRecordsListThem() {
        val (_, reader, sheet) = unlockSheet(2, 202)
        val ui = sheet.binding as BulkUnlockBinding
        val unlock = sheet.getString(R.string.subscribe_button_unlock)
        // The sheet's detail must count 2 chapters before the price is checked.
        waitFor("price shown") { sheet.detail?.chapterNum == 2 }
        assertTrue(ui.bulkUnlockNextAll.isChecked)
        assertEquals("The Dragon's Ledger", ui.bulkUnlockBookName.text.toString())
        assertEquals(unlock, ui.bulkUnlockButton.text)
        // The price hint must read 30 coins.
        assertTrue(texts(ui.root).contains(sheet.getString(R.string.subscribe_price_hint, 30)))
        touch(ui.bulkUnlockButton)
        waitFor("sheet closes") { sheet.dialog == null || !sheet.dialog!!.isShowing }
        waitFor("the chapter opens") { reader.readerViewModel._page.value!!.let { it.chapter.id == 202 && it.lockInfo == null } }
        // After the purchase, the balance must be 0.
        assertEquals(0, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)

        val records = Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup().get()
        val list = records.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        // The records list must hold exactly one book.
        waitFor("the book is listed") { list.mAdapter.data.size == 1 }
        // Opening the book's record starts the chapter list activity, which is then built from
        // that same intent.
        touch(scrollTo(list.mBinding.recordListView as RecyclerView) { it.id == R.id.subscribe_record_item })
        val next = shadowOf(records).nextStartedActivity
        assertEquals(ChapterSubscribeActivity::class.java.name, next.component!!.className)
        val chapters = Robolectric.buildActivity(ChapterSubscribeActivity::class.java, next).setup().get()
        val detail = chapters.supportFragmentManager.fragments.filterIsInstance<ChapterSubscribeFragment>().single()
        // The bought chapters, and only those, must be listed, in this order.
        waitFor("its chapters are listed") { detail.mAdapter.data.map { it.chapterTitle } == listOf("Interest", "Collection") }
    }

    @Test
    fun tooFewCoinsOpensThePaymentFromTheReader() {
        val (activity, _, sheet) = unlockSheet(1, 103)
        val ui = sheet.binding as BulkUnlockBinding
        val getCoins = sheet.getString(R.string.subscribe_button_get_coins)
        // Waits for the label the sheet shows when the balance is short.
        waitFor("coins short") { ui.bulkUnlockButton.text == getCoins }
        touch(ui.bulkUnlockButton)
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // The balance stays at 30, so nothing was bought before the payment opened.
        assertEquals(30, RepositoryProvider.userInfo!!.coin)
    }

    @Test
    fun autoUnlockBuysTheNextChapterOnTurningAndTellsWhenCoinsRunShort() {
        val (_, reader) = openReader(1, 102, "auto-unlock")
        // The More menu item is triggered directly, and the looper is idled so its dialog is
        // attached before the switch is looked up.
        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        shadowOf(Looper.getMainLooper()).idle()
        touch(((reader.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog).binding as ReaderSettingsBinding).autoUnlockSwitch)
        tapRight(reader)
        // A lockInfo of null means chapter 103 was bought and shown, not left locked.
        waitFor("chapter 103 bought and shown") { reader.readerViewModel._page.value!!.let { it.chapter.id == 103 && it.lockInfo == null } }
        tapRight(reader)
        // Any toast is taken as the short-coins notice.
        waitFor("too few coins told") { ShadowToast.getTextOfLatestToast() != null }
        // Chapter 104's payment page shows, with its price and Get coins, where the loading view was
        val page = reader.mBinding.readerPageView
        waitFor("the payment page of 104 shows") { page.isPaymentPage() && reader.readerViewModel._page.value!!.chapter.id == 104 }
        // The status layout must show content, not loading, while the payment page stands in for
        // the chapter.
        assertEquals(app.framework.common.widgets.StatusLayout.State.CONTENT, reader.mBinding.readerStatus.state)
        // The page is drawn once before its extra view's first child is bound as the payment
        // layout.
        page.currentPageView!!.draw(android.graphics.Canvas())
        val ui = app.ui.binding.PaymentBinding.bind(page.currentPageView!!.extraView!!.getChildAt(0))
        // Chapter 104 must be priced at 20.
        assertEquals(reader.getString(R.string.subscribe_price_hint, 20), ui.balanceHeader.paymentChapterPrice.text.toString())
        waitFor("Get coins") { ui.startPurchase.text.toString() == reader.getString(R.string.subscribe_button_get_coins) }
    }

    @Test
    fun aPurchaseTheServerRefusesIsToldAndTheSheetStays() {
        val (_, reader, sheet) = unlockSheet(2, 202, "unlock-refused")
        val ui = sheet.binding as BulkUnlockBinding
        waitFor("price shown") { sheet.detail?.chapterNum == 2 }
        // A separate purchase goes through the repository before the tap; the test then expects
        // the sheet's own purchase to be refused.
        io { RepositoryProvider.bookRepository().batchSubscribe(1, intArrayOf(103)).blockingAwait() }
        touch(ui.bulkUnlockButton)
        waitFor("refusal told") { ShadowToast.getTextOfLatestToast() != null }
        // On refusal the sheet stays showing, its loading indicator is hidden, and the chapter
        // stays locked.
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(android.view.View.GONE, ui.bulkUnlockLoading.visibility)
        assertTrue(reader.readerViewModel._page.value!!.lockInfo != null)
    }
}
