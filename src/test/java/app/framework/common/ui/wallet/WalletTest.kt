/*
 * Robolectric tests of the wallet, run against the test backend with the sign-in, paid-order and
 * polling helpers of TopUpTest's companion. One test checks the coin and voucher balances before
 * and after an order, with the refresh brought by pausing and resuming the activity. One opens the
 * wallet from the Me tab on a small screen and checks the toolbar and that the help tip fits
 * inside the window. The last follows the unlock records from the wallet down to a batch's chapter
 * log and back out. Each next screen is built from the intent the previous one started.
 */
package app.framework.common.ui.wallet

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.back
import app.framework.common.ui.settings.touch
import app.framework.common.ui.payment.TopUpTest
import app.framework.common.ui.payment.TopUpTest.Companion.paidOrder
import app.framework.common.ui.payment.TopUpTest.Companion.signIn
import app.framework.common.ui.payment.TopUpTest.Companion.waitFor
import com.joynovel.app.R
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.settings.tap
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.library.startBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The wallet shows the balance, and the new one when it comes back to the front. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : WithBackend() {
    @Test
    fun walletShowsTheBalanceAndRefreshesItOnResume() {
        signIn("wallet")
        val controller = Robolectric.buildActivity(WalletActivity::class.java).setup()
        val wallet = controller.get()
        fun coins() = wallet.findViewById<TextView>(R.id.tv_coin_value)!!.text.toString()
        fun vouchers() = wallet.findViewById<TextView>(R.id.tv_voucher_value)!!.text.toString()
        // A newly signed-in user here has 30 coins and no vouchers.
        waitFor("the balance shows") { coins() == "30" && vouchers() == "0" }

        // The coins_550 order adds 550 coins and 50 vouchers, so 30 + 550 = 580 is expected next.
        paidOrder("coins_550")
        // The wallet is not reopened, so only the pause and resume can bring the new balance.
        controller.pause().resume()
        waitFor("the new balance shows") { coins() == "580" && vouchers() == "50" }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theWalletFromTheMeTabHasItsTitleAndItsBalanceTipShowsWhole() {
        signIn("wallet-tip")
        val balance = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView().findViewById<View>(R.id.balance_detail)!!
        tap(balance, "My balance")
        // The row must be at least 48 dp tall, converted to pixels by density; at density 2 that
        // is 96 px.
        assertTrue(balance.height >= 48 * balance.resources.displayMetrics.density)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val toolbar = wallet.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(wallet.getString(R.string.wallet_title), toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        val help = wallet.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_wallet_help)!!
        assertNotNull(help.drawable)
        touch(help)
        val root = wallet.window.decorView as android.view.ViewGroup
        fun tip() = TopUpTest.texts(root).firstOrNull { it.text == wallet.getString(R.string.wallet_balance_tips) }
        // The tip counts as placed once it has a width and a translationX other than 0, the value
        // it has before being moved.
        waitFor("the tip is placed") { tip()?.let { it.width > 0 && it.translationX != 0f } == true }
        val tip = tip()!!
        // To fit, both offsets must be non-negative and the right edge must stay within the root.
        // For example, x at 40 px with a width of 600 px ends at 640 px, which must not pass
        // root.width.
        assertTrue(tip.translationX >= 0 && tip.translationY >= 0 && tip.translationX + tip.width <= root.width)
    }

    @Test
    fun theUnlockedChaptersOfABatchOpenFromTheWalletWithTheirTitleAndBackArrow() {
        signIn("wallet-unlocks")
        // One batchSubscribe call with 202 and 203 gives the unlock records a batch to list.
        app.framework.common.ui.library.io { RepositoryProvider.bookRepository().batchSubscribe(2, intArrayOf(202, 203)).blockingAwait() }
        val app = RuntimeEnvironment.getApplication()
        // Polls the application's started intents and, when from is given, that activity's own,
        // because a screen may start the next one from itself. The first intent found is built and
        // set up.
        fun <T : android.app.Activity> next(type: Class<T>, from: android.app.Activity? = null): T {
            var intent: android.content.Intent? = null
            waitFor("${type.simpleName} opens") { intent = shadowOf(app).nextStartedActivity ?: from?.let { shadowOf(it).nextStartedActivity }; intent != null }
            return Robolectric.buildActivity(type, intent).setup().get()
        }
        touch(mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView().findViewById<View>(R.id.balance_detail)!!)
        val wallet = next(WalletActivity::class.java)
        touch(wallet.findViewById<View>(R.id.ll_my_unlock)!!)
        val records = next(SubscribeRecordActivity::class.java)
        // The list fills after its data loads, so this waits for the first child to carry the view
        // with that id.
        fun rowOf(a: android.app.Activity, id: Int): View {
            val list = a.findViewById<RecyclerView>(R.id.record_list_view)!!
            var row: View? = null
            waitFor("a row shows") { row = list.getChildAt(0)?.findViewById(id); row != null }
            return row!!
        }
        touch(rowOf(records, R.id.subscribe_record_item))
        val chapters = next(ChapterSubscribeActivity::class.java, records)
        touch(rowOf(chapters, R.id.subscribe_log_item))
        val batch = next(BatchSubscribeLogActivity::class.java, chapters)
        val toolbar = batch.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(batch.getString(R.string.my_unlocked_title), toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        // The toolbar's back arrow must finish the batch log.
        back(toolbar)
        assertTrue(batch.isFinishing)
    }
}
