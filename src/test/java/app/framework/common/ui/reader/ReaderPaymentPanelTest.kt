/*
 * Covers the two pages a locked chapter can open on. When the coins are enough, an unlock list
 * shows; when they fall short, a payment panel offers coin packs. Each page is read through a view
 * binding on the first child of the page view's extra view, after the page has been drawn once.
 * The figures these tests rely on: book 2's chapters cost 15 coins each from a balance of 30, and
 * chapter 103 of book 1 costs more than the 15 coins left after buying chapter 202. Unlocks and
 * loads go through the backend, so every wait keeps the main looper running.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.graphics.Canvas
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.widgets.StatusLayout
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.ui.binding.PaymentBinding
import app.ui.binding.UnlockListBinding
import com.joynovel.app.R
import com.welvano.app.model.PageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.util.concurrent.TimeUnit

/** A locked chapter opens on the engine's payment page: its unlock button buys the chapter, short coins offer the coin packs. */
@RunWith(RobolectricTestRunner::class)
class ReaderPaymentPanelTest : WithBackend() {
    /**
     * settle idles the main looper for 20 ms before each check of the condition, so results posted
     * to the main thread keep arriving while waitFor polls.
     */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); done() }

    /** The panel on the page shown; Robolectric draws no frames, so the page is drawn once, as the screen would. */
    private fun panel(reader: WelvaNoFragment): PaymentBinding {
        val page = reader.mBinding.readerPageView
        settle("a payment page shows") { page.isPaymentPage() }
        page.currentPageView!!.draw(Canvas())
        // The extra view's first child exists only once the draw above has placed the panel;
        // binding it earlier would fail on the null.
        return PaymentBinding.bind(page.currentPageView!!.extraView!!.getChildAt(0))
    }

    /** The payment page of chapter 103 for a guest of [uuid] left with 15 coins, too few to unlock it. */
    private fun paymentPageShortOfCoins(uuid: String): Pair<WelvaNoFragment, PaymentBinding> {
        val (_, reader) = openReader(1, 102, uuid)
        // Buying chapter 202 of book 2 through the repository, inside io, takes 15 of the guest's
        // 30 coins and leaves 15.
        io { RepositoryProvider.bookRepository().subscribeChapter(2, 202).blockingAwait() }
        settle("the balance is known") { RepositoryProvider.userInfo?.coin == 15 }
        // Turning past chapter 102 opens chapter 103, which is locked for this guest.
        tapRight(reader)
        return reader to panel(reader)
    }

    /** The unlock list on the page shown, laid out as the screen would. */
    private fun unlockPage(reader: WelvaNoFragment): UnlockListBinding {
        val page = reader.mBinding.readerPageView
        settle("an unlock page shows") { page.currentPageView?.currentPageItem?.style == PageItem.PageStyle.UNLOCK }
        page.currentPageView!!.draw(Canvas())
        val ui = UnlockListBinding.bind(page.currentPageView!!.extraView!!.getChildAt(0))
        // requestLayout is called on every poll so the list lays out its rows, since no frame pass
        // does it.
        settle("the choices show") { ui.root.requestLayout(); ui.unlockList.childCount > 0 }
        return ui
    }

    /**
     * exactly builds an EXACTLY measure spec, used to lay out the payment panel at the page's own
     * size.
     */
    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    @Test
    fun aChapterTheBalancePaysForOffersTheUnlockListWhoseChoiceIsBought() {
        val (_, reader) = openReader(2, 202, "panel-unlock")
        val ui = unlockPage(reader)
        // With chapters at 15 coins and a balance of 30, the header shows a price of 15 and a
        // balance of "30".
        assertEquals(reader.getString(R.string.subscribe_price_hint, 15), ui.paymentBalanceHeaderView.paymentChapterPrice.text.toString())
        assertEquals("30", ui.paymentBalanceHeaderView.tvCoinValue.text.toString())
        assertTrue("the balances show their pictures", ui.paymentBalanceHeaderView.run { listOf(tvCoinValue, tvGemsValue, tvVoucherValue) }.all { it.compoundDrawablesRelative[0] != null })
        assertEquals(listOf("1 chapter(s) · 15 coins", "2 chapter(s) · 30 coins"), texts(ui.unlockList))
        // The second row buys 2 chapters for 30 coins, so after the unlock both 202 and 203 are
        // bought and 30 - 30 = 0 coins remain.
        touch(ui.unlockList.getChildAt(1))
        assertEquals(reader.getString(R.string.subscribe_button_unlock), ui.bulkUnlockButton.text.toString())
        touch(ui.bulkUnlockButton)
        settle("the chapter's text shows") {
            reader.readerViewModel._page.value!!.lockInfo == null &&
                reader.mBinding.readerPageView.currentPageView?.currentPageItem?.style == PageItem.PageStyle.CONTENT
        }
        assertEquals(listOf(202, 203), RepositoryProvider.bookRepository().getSubscriptionChapterIds(2).blockingGet().ids)
        assertEquals(0, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)
    }

    @Test
    fun theAutoUnlockChoiceIsKeptAndBuysTheNextChapterWhenTheReaderOpensAgain() {
        val (first, reader) = openReader(2, 202, "panel-auto")
        val ui = unlockPage(reader)
        touch(ui.autoUnlock)
        touch(ui.bulkUnlockButton)
        settle("the chapter's text shows") { reader.readerViewModel._page.value!!.lockInfo == null }
        // The first activity is taken through pause, stop and destroy, so the second reader must
        // get the auto-unlock choice from what was stored.
        first.pause().stop().destroy()
        val (_, again) = openReader(2, 203, "panel-auto")
        // Auto-unlock buys chapter 203 on opening: 30 - 15 for chapter 202 leaves 15, and 15 - 15
        // for chapter 203 leaves 0.
        settle("chapter 203 is bought as it opens") { again.readerViewModel._page.value!!.lockInfo == null }
        assertEquals(0, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)
    }

    @Test
    fun tooFewCoinsOfferTheCoinPacksWhosePurchaseGoesToPlay() {
        val (reader, ui) = paymentPageShortOfCoins("panel-top-up")
        settle("coins short") { ui.startPurchase.text.toString() == reader.getString(R.string.subscribe_button_get_coins) }
        settle("the coin packs are listed") { texts(ui.productList).containsAll(listOf("100 coins", "550 coins")) }
        val page = reader.mBinding.readerPageView
        settle("the operation shows above them") {
            // The panel is measured and laid out at the page's size on every poll, so the list's
            // first child exists and can be checked.
            ui.root.run { measure(exactly(page.width), exactly(page.height)); layout(0, 0, page.width, page.height) }
            (ui.productList.getChildAt(0) as? ReaderPaymentBanner)?.contentDescription == "Coins on sale"
        }
        // A pack's title stands above its vouchers, not over them
        fun box(text: String) = android.graphics.Rect().also { r ->
            val v = app.framework.common.ui.payment.TopUpTest.texts(ui.productList).first { it.text.toString() == text }
            v.getDrawingRect(r)
            ui.productList.offsetDescendantRectToMyCoords(v, r)
        }
        assertTrue(box("550 coins").bottom <= box("+50 vouchers").top)
        // The button is whole only if its height covers both paddings plus at least one line of
        // text.
        assertTrue("Get coins shows whole", ui.startPurchase.height >= ui.startPurchase.paddingTop + ui.startPurchase.paddingBottom + ui.startPurchase.lineHeight)
        touch(ui.startPurchase)
        // The purchase comes back unpaid, so the error toast shows, the balance stays at 15 and
        // chapter 103 stays locked.
        settle("Play's unpaid answer is told") { ShadowToast.getTextOfLatestToast() == reader.getString(R.string.dialog_title_error_purchase) }
        assertEquals(15, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)
        assertTrue(reader.readerViewModel._page.value!!.let { it.chapter.id == 103 && it.lockInfo != null })
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    fun aMiddleTapOnThePaymentPageShowsTheMenus() {
        val (reader, ui) = paymentPageShortOfCoins("panel-menus")
        val page = reader.mBinding.readerPageView
        settle("the coin packs are laid out") { texts(ui.productList).contains("550 coins") && ui.startPurchase.height > 0 }
        tapMiddle(page)
        settle("the menus show") { reader.mBinding.topPanel.visibility == android.view.View.VISIBLE }
        // On a 360 by 640 dp screen, the Get coins button must still end at or above the page's
        // bottom while the menus are shown.
        assertTrue("Get coins shows whole", ui.startPurchase.bottom <= page.height)
    }

    @Test
    fun anUnlockTheServerRefusesIsToldAndThePanelStays() {
        val (_, reader) = openReader(2, 202, "panel-refused")
        val ui = unlockPage(reader)
        assertEquals(reader.getString(R.string.subscribe_button_unlock), ui.bulkUnlockButton.text.toString())
        // Buying chapter 103 of book 1 takes 20 of the 30 coins and leaves 10, which is below
        // chapter 202's price of 15, so the unlock is refused and the balance stays 10.
        io { RepositoryProvider.bookRepository().subscribeChapter(1, 103).blockingAwait() }
        touch(ui.bulkUnlockButton)
        settle("the refusal is told") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(reader.readerViewModel._page.value!!.lockInfo != null &&
            reader.mBinding.readerPageView.currentPageView?.currentPageItem?.style == PageItem.PageStyle.UNLOCK)
        assertEquals(10, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)
    }

    @Test
    fun coinPacksThatFailToLoadAreLoadedAgainFromTheErrorView() {
        val (_, reader) = openReader(1, 102, "panel-packs")
        io { RepositoryProvider.bookRepository().subscribeChapter(2, 202).blockingAwait() }
        settle("the balance is known") { RepositoryProvider.userInfo?.coin == 15 }
        tapRight(reader)
        settle("the locked chapter loads") { reader.readerViewModel._page.value!!.lockInfo != null }
        // The backend is stopped after the lock is known but before the panel is drawn, so loading
        // the coin packs fails and the panel shows its error state.
        BackendServer.stop()
        val ui = panel(reader)
        settle("the load error shows") { ui.productPageState.state == StatusLayout.State.ERROR }
        startBackend()
        // Once the backend is running again, clicking the error state view must load the packs
        // again.
        ui.productPageState.getStateView(StatusLayout.State.ERROR).performClick()
        settle("the coin packs are listed") { texts(ui.productList).containsAll(listOf("100 coins", "550 coins")) }
    }
}
