/*
 * Opens the rewards page and scrolls the mission list to the ads row that shows "+10". It taps
 * that row's Watch button and expects the failed-to-load toast, because no ad comes.
 */
package app.framework.common.ui.rewards

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.library.scrollTo
import app.framework.common.ui.library.signIn
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItem
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rewards page's ads row comes from the server's ad settings; a view asked for finds no ad, which is told. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RewardAdsTest : StoreScreenTest() {
    @Test
    fun theAdsRowOffersTheServersRewardAdAndTellsWhenNoAdLoads() {
        signIn()
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mission_list)!!
        // The "+10" text picks the row built from the server's ad settings.
        val row = scrollTo(list) { it is MissionAdsGroupItem && "+10" in shown(it) }
        tap(row.findViewById(R.id.mission_ad_button_complete)!!, "Watch")
        waitFor("no ad is told") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.failed_to_load) }
    }
}
