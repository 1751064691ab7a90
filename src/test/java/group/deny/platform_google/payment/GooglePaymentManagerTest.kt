/*
 * Tests GooglePaymentManager with a real BillingClient built on a Robolectric activity; the
 * client's purchase updates are routed back into the manager. Every PaymentResult the manager
 * gives to onOrderCreated is collected in orders. Launching a flow where no Play service answers
 * gives one UNKNOWN_ERROR result. Purchase updates fed in by hand with response codes 0, 1 and 3
 * give a success with a purchase record, a user cancel, and an error that names the code.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import dd.PaymentListener
import ed.AdEvent
import ed.PaymentResult
import ed.PurchaseRecord
import group.deny.platform_api.payment.model.ActionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GooglePaymentManagerTest {
    /**
     * Only onOrderCreated records anything, so orders holds every result in the order it was
     * given.
     */
    private val orders = mutableListOf<PaymentResult>()
    private val listener = object : PaymentListener {
        override fun onProductsLoaded(products: List<*>?) {}
        override fun onOrderCreated(result: PaymentResult) { orders += result }
        override fun onRecordsUpdated(records: List<PurchaseRecord>) {}
        override fun onPaymentResult(event: AdEvent) {}
        override fun onPaymentCancelled() {}
    }

    private fun manager(activity: FragmentActivity): GooglePaymentManager {
        // lateinit lets the client's listener refer to the manager before it is built; the
        // listener only runs on purchase updates, after manager has been assigned.
        lateinit var manager: GooglePaymentManager
        val client = BillingClient.newBuilder(activity).enablePendingPurchases()
            .setListener { result, purchases -> manager.onPurchasesUpdated(result, purchases) }.build()
        manager = GooglePaymentManager(client)
        manager.setListener(listener)
        return manager
    }

    @Test
    fun withoutPlayAPurchaseNeverCompletes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it is added to the activity before the flow
        // is launched on it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "pay").commitNow()

        manager(activity).launchBillingFlow(fragment, "coins_100", 1, "order-1")
        // Runs what the flow posted to the main looper, so its result arrives before the check.
        ShadowLooper.idleMainLooper()

        // Exactly one result must arrive, UNKNOWN_ERROR for coins_100 with the message gp_no_SKU,
        // and nothing reports success.
        assertEquals(listOf(PaymentResult(ActionStatus.UNKNOWN_ERROR, "coins_100", "gp_no_SKU")), orders)
    }

    @Test
    fun aPaidPurchaseBecomesAnOrderAndOthersAreRefused() {
        val manager = manager(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val paid = Purchase(
            """{"productId":"coins_100","purchaseToken":"tok","purchaseState":0,"acknowledged":false,"obfuscatedAccountId":"order-1"}""",
            "sig"
        )
        fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        // Code 0 (OK) with a purchase gives SUCCESS and a PurchaseRecord of product, token and
        // order id. Code 1 (USER_CANCELED) with no purchases gives USER_CANCEL with an empty
        // product. Code 3 gives UNKNOWN_ERROR with the message gp_3, which is "gp_" followed by
        // the code.
        manager.onPurchasesUpdated(result(0), listOf(paid))
        manager.onPurchasesUpdated(result(1), null)
        manager.onPurchasesUpdated(result(3), listOf(paid))

        assertEquals(
            listOf(
                PaymentResult(ActionStatus.SUCCESS, "coins_100", "", PurchaseRecord(true, "coins_100", "tok", "order-1")),
                PaymentResult(ActionStatus.USER_CANCEL, ""),
                PaymentResult(ActionStatus.UNKNOWN_ERROR, "coins_100", "gp_3")
            ),
            orders
        )
    }
}
