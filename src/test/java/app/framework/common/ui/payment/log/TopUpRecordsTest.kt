/*
 * Checks two paid-coin lists through TopUpTest's helpers. Each check signs in as a named user,
 * opens the screen while it holds nothing, pays an order, then builds a fresh activity so that the
 * list loads after the order exists. The records test goes on to fill a first page and signs out,
 * so that loading the next page fails. It then signs back in and taps the error view, and checks
 * that the adapter holds exactly the first page's 15 orders.
 */
package app.framework.common.ui.payment.log

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.widgets.StatusLayout
import app.framework.common.ui.settings.touch
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.payment.TopUpTest
import app.framework.common.ui.payment.TopUpTest.Companion.paidOrder
import app.framework.common.ui.payment.TopUpTest.Companion.shown
import app.framework.common.ui.payment.TopUpTest.Companion.signIn
import app.framework.common.ui.payment.TopUpTest.Companion.waitFor
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.settings.back
import com.joynovel.app.R
import app.framework.common.ui.library.startBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The top-up records and the voucher log list the backend's entries, or say there is nothing. */
@RunWith(RobolectricTestRunner::class)
class TopUpRecordsTest : WithBackend() {
    @Test
    fun voucherLogListsThePrizeVouchersOfAPaidOrder() {
        val app = RuntimeEnvironment.getApplication()
        signIn("vouchers")
        // PremiumActivity is opened before any order is paid, so it must show the nothing-there
        // message.
        val empty = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        waitFor("no vouchers yet") { shown(empty, app.getString(R.string.there_is_nothing)) != null }

        paidOrder("coins_550")
        val log = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Both the voucher amount and the order's coins text must be on screen before the wait
        // ends.
        waitFor("the vouchers are listed") { shown(log, "+50") != null && shown(log, "550 coins") != null }
    }
}

/** Apart, in a process of its own: the app keeps its first guest's session for the process. */
@RunWith(RobolectricTestRunner::class)
class TopUpRecordsListTest : WithBackend() {
    @Test
    fun topUpRecordsListThePaidOrders() {
        val app = RuntimeEnvironment.getApplication()
        signIn("records")
        // The records screen is opened before any order is paid, so it must show the nothing-there
        // message.
        val empty = Robolectric.buildActivity(PaymentLogActivity::class.java).setup().get()
        waitFor("no records yet") { shown(empty, app.getString(R.string.there_is_nothing)) != null }
        paidOrder("coins_550")
        val log = Robolectric.buildActivity(PaymentLogActivity::class.java).setup().get()
        waitFor("the paid order is listed") { shown(log, "550 coins") != null && shown(log, "550") != null }
        // Dated when it was completed
        val today = java.text.SimpleDateFormat("yyyy-MM-dd ", java.util.Locale.getDefault()).format(java.util.Date())
        waitFor("the order's date shows") { TopUpTest.texts(log.window.decorView).any { it.text.startsWith(today) } }
        // A full first page; the next fails to load as the session ends, and the error page's tap lists the first page once
        repeat(15) { paidOrder("coins_550") }
        val full = Robolectric.buildActivity(PaymentLogActivity::class.java).setup().get()
        val list = full.findViewById<RecyclerView>(R.id.payment_list)!!
        val state = full.findViewById<StatusLayout>(R.id.payment_page_state)!!
        // The itemCount of the adapter must pass 15, which takes more than the 15 data rows
        // checked later, so at least one extra adapter item is counted here.
        waitFor("the first page is listed") { list.adapter!!.itemCount > 15 }
        // Signing out on the io helper leaves the next-page request without a session, so that
        // request fails.
        io { RepositoryProvider.authRepository().logout() }
        // Scrolling to the last item is what asks the list for its next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("the next page fails") { state.state == StatusLayout.State.ERROR }
        // Signing in again before the tap lets the reload of the first page succeed.
        signIn("records")
        touch(state.getStateView(StatusLayout.State.ERROR))
        waitFor("the first page is listed again") { state.state == StatusLayout.State.CONTENT && shown(full, "550 coins") != null }
        // Exactly 15 data rows show that the retry replaced the list with the first page rather
        // than appending it to the earlier rows.
        assertEquals(15, (list.adapter as PaymentOrderAdapter).data.size)
        // The toolbar belongs to the earlier log activity, not the full one, and that is the
        // activity whose back press is checked.
        val toolbar = log.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(app.getString(R.string.account_center_recharge_log_group), toolbar.title)
        back(toolbar)
        assertTrue(log.isFinishing)
    }
}
