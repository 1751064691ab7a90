/*
 * Handles the rewards screen's check-in and rules actions for RewardsFragment. A sessionState
 * above 0 counts as signed in; any other user is sent to LoginActivity. Type 1 items check in
 * through an ad, and other types send a check-in request to missionViewModel.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.domain.CheckInGroup
import com.joynovel.app.R
import group.deny.ad.admob.AdDelegateFragment

class RewardsClickHandler(val fragment: RewardsFragment) : SignListener {
    override fun onCheckIn(signItem: CheckInGroup) {
        if (RepositoryProvider.sessionState > 0) {
            if (signItem.type == 1) {
                // This runs only when ads are enabled and tryShowAd returns false. The page name
                // is stored in pendingAdPage and a loading dialog is shown; if ads are disabled,
                // the tap does nothing.
                if (fragment.adsDelegate.isAdEnabled() && !AdDelegateFragment.tryShowAd(fragment.adsDelegate, "check_in")) {
                    fragment.pendingAdPage = "check_in"
                    fragment.dialog.message = fragment.getString(R.string.brvah_loading)
                    fragment.dialog.show()
                }
            } else {
                // The tapped position is stored before the request is sent, so the fragment can
                // tell which item the later check-in result belongs to.
                fragment.checkInPosition = signItem.position
                fragment.dialog.message = fragment.getString(R.string.mission_checking_in)
                fragment.dialog.show()
                fragment.missionViewModel.checkInRequests.onNext(1)
            }
        } else {
            val context: Context = fragment.requireContext()
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("source_page", "lottery")
            // Request code 111 brings the login result back to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 111)
        }
    }

    override fun showRules() {
        val dialog = NormalRulesDialog()
        val bundle = Bundle()
        bundle.putString("rule_title", null)
        bundle.putString("rule_desc", null)
        dialog.arguments = bundle
        dialog.showDialog(fragment.parentFragmentManager, null)
    }
}
