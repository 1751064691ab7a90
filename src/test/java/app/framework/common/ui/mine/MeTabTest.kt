/*
 * Exercises the Me tab, MineFragment, against the test backend. Each test signs in, shows the tab
 * through mainTab and polls with waitFor for content that arrives asynchronously. Taps that open
 * other screens are checked through the intents Robolectric records rather than by running those
 * screens. The exception is the rewards page, which is built from its intent so that a check-in
 * can be made there before the tab is shown again. Dialogs are found through ShadowDialog or by
 * tag in the tab's child fragment manager.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import app.framework.common.MatrixApplication
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.texts
import group.deny.app.data.worker.WorkScheduler
import lc.ActionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.io
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.share.ShareDialogFragment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeTabTest : WithBackend() {
    @Test
    fun meTabShowsTheSignedInUsersIdAndCoins() {
        val user = signIn()
        val root = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView()
        val id = root.findViewById<TextView>(R.id.account_center_header_id)!!
        val coins = root.findViewById<TextView>(R.id.nCoinsValue)!!
        // The id text only has to contain the user's id, and 30 is the coin balance expected for a
        // freshly signed-in user.
        waitFor("the user's id and coins show: ${id.text} ${coins.text}") { id.text.contains("${user.id}") && coins.text == "30" }
    }

    @Test
    fun theActionDialogFetchedForTheMePageShowsThereOnce() {
        // WorkManager must be running for the enqueued ActionDialogWorker to execute.
        startWork()
        signIn()
        val app = RuntimeEnvironment.getApplication() as MatrixApplication
        WorkScheduler.workManager.enqueue(OneTimeWorkRequest.from(ActionDialogWorker::class.java))
        // The fetched dialogs are tied to a session. Waiting until actionData's sessionState
        // equals the current one ensures they belong to this user and not to an earlier guest.
        waitFor("the signed-in user's dialogs are fetched") { app.actionData?.sessionState == RepositoryProvider.sessionState }
        mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        waitFor("the dialog shows") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Welcome gift"))
        // After the dialog is shown, the mine entry holds no items, so it is not offered again.
        assertEquals(emptyMap<String, ActionItem>(), app.actionData!!.actions["mine"]!!.items)
    }

    @Test
    fun messagesRowCountsTheUnreadMessagesOfWhoeverSignsIn() {
        signIn()
        // Marking all type 2 messages read for the first user means any count shown later can only
        // come from the next sign-in.
        io { RepositoryProvider.store.network.api.markAllSiteMessagesRead(2).blockingGet() }
        val root = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView()
        val count = root.findViewById<TextView>(R.id.message_text)!!
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        io { RepositoryProvider.authRepository().loginWithUUID("device-3").blockingGet() }
        // The tab stays shown while the session changes. The count must update to the new device
        // guest's 3 unread messages without the tab being reopened.
        waitFor("the new guest's unread count shows") { count.isShown && count.text == "3" }
        assertTrue(texts(root.findViewById(R.id.message)!!).contains("Messages"))
    }

    @Test
    fun theRewardsDotGoesOnceTodayIsCheckedIn() {
        signIn()
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        waitFor("the rewards dot shows") { me.requireView().findViewById<View>(R.id.earn_rewards_red_dot)!!.isShown }
        touch(me.requireView().findViewById<View>(R.id.earn_rewards)!!)
        // The rewards page is built from the intent that the tap recorded on the tab's activity.
        val rewards = org.robolectric.Robolectric.buildActivity(RewardsActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()
        waitFor("today's check-in shows") { rewards.findViewById<TextView>(R.id.check_in)?.text == "Check in +5" }
        touch(rewards.findViewById<TextView>(R.id.check_in)!!)
        waitFor("today is checked in") { rewards.findViewById<TextView>(R.id.check_in)?.isEnabled == false }
        // The Me tab shown again, with the day's vouchers
        val again = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView()
        // The voucher area's texts must be exactly 5 and Vouchers, with 5 matching the check-in's
        // +5.
        waitFor("the vouchers show, named as the wallet names them") { texts(again.findViewById(R.id.clickVoucher)!!) == listOf("5", "Vouchers") }
        assertFalse(again.findViewById<View>(R.id.earn_rewards_red_dot)!!.isShown)
    }

    @Test
    fun menuRowsAndTheBannerOpenTheirPagesInTheApp() {
        signIn()
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        val root = me.requireView()
        val up = root.findViewById<RecyclerView>(R.id.motion_menu_up)!!
        val down = root.findViewById<RecyclerView>(R.id.motion_menu_down)!!
        val banner = root.findViewById<ViewGroup>(R.id.mine_recommend_banner)!!
        // A depth-first search that returns the first ImageView in the tree, or null. It is part
        // of the wait because the banner's image arrives late.
        fun image(v: View): ImageView? = v as? ImageView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { image(g.getChildAt(it)) } }
        waitFor("the rows and the banner show") { up.childCount == 1 && down.childCount == 1 && banner.isShown && image(banner) != null }
        val app = RuntimeEnvironment.getApplication()
        // Taps a view, then resolves the recorded intent through the package manager and returns
        // the handling activity's name, so implicit intents are covered too.
        val opened = { v: View -> touch(v); app.packageManager.resolveActivity(shadowOf(me.requireActivity()).nextStartedActivity, 0)!!.activityInfo.name }
        assertTrue(texts(up).contains("Lucky draw"))
        assertEquals(RewardsActivity::class.java.name, opened(up.getChildAt(0)))
        assertEquals(NotificationActivity::class.java.name, opened(down.getChildAt(0)))
        assertEquals(RewardsActivity::class.java.name, opened(image(banner)!!))
    }

    @Test
    fun shareRowOffersTheAppOnASheetAcrossTheScreenWhoseFacebookOpensFacebooksShare() {
        signIn()
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        touch(me.requireView().findViewById<View>(R.id.share)!!)
        // A lambda, so each call looks the sheet up again, since it is attached after the tap.
        val sheet = { me.childFragmentManager.findFragmentByTag("ShareDialogFragment") as ShareDialogFragment? }
        waitFor("the share sheet shows") { sheet()?.view?.isShown == true }
        assertEquals("https://joynovel.example/", sheet()!!.shareUrl.value)
        // The sheet's window must be as wide as the tab's root view, spanning the screen.
        assertEquals(me.requireView().rootView.width, sheet()!!.dialog!!.window!!.decorView.width)
        // A device grants a normal permission as the app installs; Robolectric waits to be told
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        touch(sheet()!!.requireView().findViewById<View>(R.id.btn_fb)!!)
        // Facebook sharing is checked only as far as the class name of the component the tap
        // starts.
        assertEquals("com.facebook.FacebookActivity", shadowOf(me.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateUsOpensTheAppsStorePageFromItsReadableDialog() {
        signIn()
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        touch(me.requireView().findViewById<View>(R.id.rating)!!)
        val dialog = { me.childFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog? }
        waitFor("the rating dialog shows") { dialog()?.view?.isShown == true }
        val rate = dialog()!!.requireView().findViewById<TextView>(R.id.rating)!!
        // Luminance runs from 0 to 1, and a value below 0.5 counts as dark text.
        assertTrue("dark text on the white dialog", android.graphics.Color.luminance(rate.currentTextColor) < 0.5f)
        touch(rate)
        // The tap must start an intent whose data is the market URI of the app's store page.
        assertEquals("market://details?id=com.joynovel.app", shadowOf(me.requireActivity()).nextStartedActivity.dataString)
    }
}
