/*
 * Tests the top-up store, PayActivity, and keeps in its companion helpers that other tests reuse.
 * These are a UUID sign-in that waits for the session, a recursive TextView collector, a lookup
 * for shown text, and paidOrder, which completes an order on the backend as a paid Play purchase
 * would. One test lists the products, taps one whose purchase Play answers unpaid, and expects an
 * error dialog with the balance unchanged. The other opens the store from the Me tab and checks
 * its title and that a pack's labels do not overlap.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem
import android.graphics.Rect
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.settings.tap
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.joynovel.app.R
import app.framework.common.ui.library.startBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The top-up screen lists the backend's products; Play answers unpaid, so a purchase adds no coins. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest : WithBackend() {
    companion object {
        /**
         * Delegates to the shared waitFor so that code in this class and in the companion can call
         * it unqualified.
         */
        fun waitFor(what: String, done: () -> Boolean) = app.framework.common.ui.library.waitFor(what, done)

        fun signIn(uuid: String) {
            Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds: an earlier test's guest signs in at the agreement
            // Blocks on the login, then waits until the repository's session is the returned
            // user's id.
            val user = RepositoryProvider.authRepository().loginWithUUID(uuid).blockingGet()
            waitFor("signed in") { RepositoryProvider.sessionState == user.id }
        }

        /**
         * Depth-first, returning TextViews in child order. Views that are neither TextView nor
         * ViewGroup add nothing.
         */
        fun texts(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /** Test-only: the backend is told Play paid for [sku], as Play never does here: the SKU, Play's token and the order id as the receipt, as the app's completion sends them. */
        fun paidOrder(sku: String) {
            val purchases = RepositoryProvider.bookshelfRepository()
            // Creates a Google Play order for one unit of sku, then reports it complete with a
            // fixed token and the order's id.
            val order = purchases.createOrder(sku, "googleplay", 1, "", "inapp", "US", null, null).blockingGet()
            purchases.completeGooglePlay(RuntimeEnvironment.getApplication().packageName, sku, "token", order.id, "googleplay").blockingGet()
        }

        /**
         * Only a TextView whose text matches exactly and which is shown counts, so hidden copies
         * in the tree are skipped.
         */
        fun shown(a: Activity, text: String) = texts(a.window.decorView).firstOrNull { it.text.toString() == text && it.isShown }
    }

    @Test
    fun productsAreListedAndAnUnpaidPurchaseShowsAnErrorAndAddsNoCoins() {
        RuntimeEnvironment.getApplication()
        signIn("top-up")
        val pay = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get() as FragmentActivity
        waitFor("the products show") { shown(pay, "100 coins") != null && shown(pay, "550 coins") != null }

        var item: View = shown(pay, "550 coins")!!
        // Climbs from the label until item is the direct child of the PaymentSkuItem, and that
        // child is the view tapped next.
        while (item.parent !is PaymentSkuItem) item = item.parent as View
        touch(item)
        waitFor("Play's unpaid answer shows as an error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.text == pay.getString(R.string.dialog_title_error_purchase) })
        // The balance is still the 30 coins a new sign-in starts with, so the unpaid purchase
        // added nothing.
        assertEquals(30, RepositoryProvider.userRepository().fetchUser().blockingGet().coin)
    }

    /**
     * Fixes the screen at 360 by 640 dp so the layout check below runs at a known width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theStoreFromTheMeTabHasItsTitleAndAPacksTextsStandApart() {
        signIn("store")
        val recharge = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView().findViewById<View>(R.id.recharge)!!
        tap(recharge, "Top up")
        assertTrue(recharge.height >= 48 * recharge.resources.displayMetrics.density)
        val pay = Robolectric.buildActivity(PayActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val toolbar = pay.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(pay.getString(R.string.payment_title), toolbar.title)
        assertTrue(toolbar.navigationIcon != null)
        waitFor("the packs show") { shown(pay, "550 coins") != null }
        // Each label's rectangle is its window position from getLocationInWindow plus its width
        // and height. Each pair of the three must not intersect.
        fun box(text: String) = shown(pay, text)!!.let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val boxes = listOf("550 coins", "+10%", "+50 vouchers").map(::box)
        for (i in boxes.indices) for (j in i + 1 until boxes.size) assertTrue("${boxes[i]} ${boxes[j]}", !Rect.intersects(boxes[i], boxes[j]))
    }
}
