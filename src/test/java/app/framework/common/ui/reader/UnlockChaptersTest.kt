package app.framework.common.ui.reader

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.BulkUnlockBinding
import com.joynovel.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Unlocking chapters by hand from the reader: the bulk unlock sheet buys what the coins cover, else opens the payment. */
@RunWith(RobolectricTestRunner::class)
class UnlockChaptersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            startBackend()
        }

        @AfterClass @JvmStatic
        fun stop() = BackendServer.stop()
    }

    private fun unlockSheet(bookId: Int, chapterId: Int): Pair<android.app.Activity, BatchSubscribeFragment> {
        val (controller, reader) = openReader(bookId, chapterId)
        waitFor("user") { RepositoryProvider.userInfo != null }
        val sheet = BatchSubscribeFragment().apply { arguments = bundleOf("book_id" to bookId, "book_name" to "Book", "chapter_id" to chapterId, "type" to 0) }
        sheet.show(reader.childFragmentManager, "BatchSubscribeFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get() to sheet
    }

    @Test
    fun allLockedChaptersAreBoughtAndTheUnlockRecordsListThem() {
        val (_, sheet) = unlockSheet(2, 201)
        val ui = sheet.binding as BulkUnlockBinding
        val unlock = sheet.getString(R.string.subscribe_button_unlock)
        waitFor("price shown") { sheet.detail?.chapterNum == 2 }
        assertTrue(ui.bulkUnlockNextAll.isChecked)
        assertEquals(unlock, ui.bulkUnlockButton.text)
        assertTrue(texts(ui.root).contains(sheet.getString(R.string.subscribe_price_hint, 30)))
        ui.bulkUnlockButton.performClick()
        waitFor("sheet closes") { sheet.dialog == null || !sheet.dialog!!.isShowing }
        assertEquals(0, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)

        val records = Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup().get()
        val list = records.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        waitFor("the book is listed") { list.mAdapter.data.size == 1 }
        val row = (list.mBinding.recordListView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(R.id.subscribe_record_item)!!.performClick()
        val next = shadowOf(records).nextStartedActivity
        assertEquals(ChapterSubscribeActivity::class.java.name, next.component!!.className)
        val chapters = Robolectric.buildActivity(ChapterSubscribeActivity::class.java, next).setup().get()
        val detail = chapters.supportFragmentManager.fragments.filterIsInstance<ChapterSubscribeFragment>().single()
        waitFor("its chapters are listed") { detail.mAdapter.data.map { it.chapterTitle } == listOf("Interest", "Collection") }
    }

    @Test
    fun tooFewCoinsOpensThePaymentFromTheReader() {
        val (activity, sheet) = unlockSheet(1, 102)
        val ui = sheet.binding as BulkUnlockBinding
        val getCoins = sheet.getString(R.string.subscribe_button_get_coins)
        waitFor("coins short") { ui.bulkUnlockButton.text == getCoins }
        ui.bulkUnlockButton.performClick()
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertEquals(30, RepositoryProvider.userInfo!!.coin)
    }
}
