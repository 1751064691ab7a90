package app.framework.common.ui.wallet

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.payment.TopUpTest
import app.framework.common.ui.payment.TopUpTest.Companion.paidOrder
import app.framework.common.ui.payment.TopUpTest.Companion.signIn
import app.framework.common.ui.payment.TopUpTest.Companion.waitFor
import com.joynovel.app.R
import android.widget.TextView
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
        waitFor("the balance shows") { coins() == "30" && vouchers() == "0" }

        paidOrder("coins_550")
        controller.pause().resume()
        waitFor("the new balance shows") { coins() == "580" && vouchers() == "50" }
    }
}
