/*
 * Opens a guest reader with the clock moved ahead, then presses back until the retain offer shows,
 * and checks its two buttons in turn. Each polling round closes the latest dialog before pressing
 * back again, and the offer is found by its fragment tag in the reader's child manager. Stay must
 * add the payment dialog fragment. Leave is then tapped on the same retain view, and its
 * confirmation's leave view must finish the activity.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader.openReader
import com.joynovel.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Leaving the reader makes the payment's stay offer: stay opens its product's payment, leave (once confirmed) closes the reader. */
@RunWith(RobolectricTestRunner::class)
class RetainDialogTest : WithBackend() {
    @Test
    fun backInTheReaderMakesTheOfferWhoseStayOpensThePaymentAndLeaveClosesTheReader() {
        SystemClock.setCurrentTimeMillis(Duration.ofDays(2).toMillis()) // at 0 the sandbox clock reads as "an offer was taken today"
        val (controller, reader) = openReader(1, 101, "retain-guest")
        // Runs the queued main-looper tasks so that fragment transactions and click handlers have
        // settled before the next check.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        var retain: RetainDialog? = null
        // Each round dismisses whatever dialog showed last, presses back again and idles. The wait
        // ends only once a fragment tagged RetainDialog exists, so an earlier popup cannot hide
        // the offer.
        waitFor("the offer shows on back") {
            ShadowDialog.getLatestDialog()?.dismiss()
            controller.get().onBackPressed(); idle()
            retain = reader.childFragmentManager.findFragmentByTag("RetainDialog") as RetainDialog?
            retain != null
        }
        assertTrue(texts(retain!!.requireView()).contains("Wait!"))
        // Stay is tapped with its label taken from resources, and idling lets the payment dialog's
        // transaction commit before the tag lookup.
        app.framework.common.ui.settings.tap(retain!!.requireView().findViewById<View>(R.id.retain_stay)!!, reader.getString(R.string.retain_stay)); idle()
        assertTrue(reader.childFragmentManager.findFragmentByTag("PaymentDialogFragment") is PaymentDialogFragment)

        app.framework.common.ui.settings.tap(retain!!.requireView().findViewById<View>(R.id.retain_leave)!!, reader.getString(R.string.retain_leave)); idle()
        // The cast fails the test if no confirmation fragment was added or if it has another type.
        val confirm = reader.childFragmentManager.findFragmentByTag("RetainConfirmDialog") as RetainConfirmDialog
        touch(confirm.requireView().findViewById<View>(R.id.tv_leave)!!); idle()
        assertTrue(controller.get().isFinishing)
    }
}
