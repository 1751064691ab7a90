/*
 * Reacts to Tapjoy offerwall placement events on behalf of RewardsFragment, reading and writing
 * its loadingDialog, offerwallPlacement and showOfferwallWhenReady. Content is shown on arrival
 * only while showOfferwallWhenReady is set. Once content shows, the flag is cleared and the
 * placement requests content again. The status bar turns black while the offerwall is on screen
 * and goes back to transparent when it is dismissed.
 */
package app.framework.common.ui.rewards

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.joynovel.app.R
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

class OfferwallPlacementListener(val fragment: RewardsFragment) : TJPlacementListener {
    override fun onRequestSuccess(placement: TJPlacement) {
        placement.name
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        // The dialog is dismissed on the UI thread; if the fragment has no activity, activity?.
        // skips the dismissal entirely.
        fragment.activity?.runOnUiThread {
            fragment.loadingDialog.dismiss()
        }
    }

    override fun onContentReady(placement: TJPlacement) {
        if (fragment.showOfferwallWhenReady) {
            fragment.offerwallPlacement.showContent()
        }
    }

    override fun onContentShow(placement: TJPlacement) {
        fragment.requireActivity().window.statusBarColor =
            ContextCompat.getColor(fragment.requireActivity(), R.color.black)
        // The flag must be cleared before the request on the next line, because that request's
        // later onContentReady would otherwise show the offerwall again by itself.
        fragment.showOfferwallWhenReady = false
        fragment.loadingDialog.dismiss()
        fragment.offerwallPlacement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        amount: Int
    ) {
    }

    override fun onClick(placement: TJPlacement) {
    }
}
