/*
 * Exercises the rewards page on the test backend through StoreScreenTest. It covers opening the
 * page from the Me tab, placement and contrast of mission rows and check-in days, the points
 * store, the rules dialog, the daily check-in with its success dialog, a one-time mission claim
 * and the activity-centre link. Private helpers find a mission row by its name and find showing
 * dialog fragments in nested fragment managers. Another helper forces the list to a 4000 px height
 * so lower rows get bound. Balances are read back through the repositories on the io helper.
 */
package app.framework.common.ui.rewards

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.ui.library.io
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.mine.MineFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import com.joynovel.app.R
import app.framework.common.ui.settings.tap
import app.framework.common.ui.bookdetail.onScreen
import app.framework.common.ui.bookdetail.textView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.framework.common.ui.settings.touch
import app.framework.common.ui.library.scrollTo

@RunWith(RobolectricTestRunner::class)
class RewardsTest : StoreScreenTest() {

    /**
     * Reads the current user from the backend off the main thread. The voucher and coin asserts
     * use premium and coin from it.
     */
    private fun user() = io { RepositoryProvider.userRepository().fetchUser().blockingGet() }

    /** The mission row whose name is [name]. */
    private fun row(root: View, name: String): View? = when {
        // The name TextView sits directly in its row, so its parent is the row. startsWith also
        // accepts a name followed by more text.
        root is TextView && root.id == R.id.mission_daily_name && root.text.startsWith(name) -> root.parent as View
        // Depth-first search over the children. The first match in child order wins, and null
        // comes back when no child holds one.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { row(root.getChildAt(it), name) }
        else -> null
    }

    /** The rewards page as the Me tab's "Earn rewards" row opens it. */
    private fun openRewards(): Activity {
        signIn()
        // Touching the Earn rewards row only records an intent on the application shadow. The next
        // line takes that intent to build the page.
        touch(mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView().findViewById<View>(R.id.earn_rewards)!!)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
    }

    /** The shown dialog fragment of [type] on [activity]'s pages. */
    private fun <T : DialogFragment> shownDialog(activity: Activity, type: Class<T>): T? {
        // Recurses into each child manager, because a dialog shown from a fragment lives in that
        // fragment's childFragmentManager.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Only a fragment whose Dialog is showing counts. One still in the manager but dismissed,
        // or not yet shown, is skipped.
        return all((activity as FragmentActivity).supportFragmentManager).filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }
    }

    /** [list] laid out tall enough for all its rows. */
    private fun allRows(list: View) = list.apply {
        // The RecyclerView binds only the rows that fit its height. Measuring it EXACTLY at its
        // own width and 4000 px tall makes lower rows bind, so row() can find them. apply returns
        // the list for chaining.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, 4000)
    }

    @Test
    fun theRewardsPageFromTheMeTabPlacesItsRows() {
        val rewards = openRewards()
        val toolbar = rewards.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(rewards.getString(R.string.mine_earn_rewards), toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        val list = rewards.findViewById<View>(R.id.mission_list)!!
        // allRows runs inside the wait, so each poll lays out again whatever rows the backend has
        // delivered so far.
        waitFor("the missions show") { row(allRows(list), "Read 5 minutes") != null }
        val mission = row(list, "Read 5 minutes")!!
        val go = mission.findViewById<View>(R.id.mission_daily_button)!!
        // Go needs a real size and must lie wholly to the right of the mission name.
        assertTrue(go.width > 0 && go.height > 0 && mission.findViewById<View>(R.id.mission_daily_name)!!.right <= go.left)
        val label = go.findViewById<TextView>(R.id.mission_daily_button_text)!!.currentTextColor
        // 4.5 is the WCAG AA contrast ratio for normal text. The label color is checked against
        // the default color of the button's GradientDrawable background.
        assertTrue("Go reads on its yellow", androidx.core.graphics.ColorUtils.calculateContrast(label, (go.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor) >= 4.5)
        val (one, two) = listOf(R.id.day_one_iv, R.id.day_two_iv).map { rewards.findViewById<View>(it)!! }
        // Window coordinates put both day icons in one frame, whatever their parents are.
        fun left(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
        // Day one must end at or before the point where day two begins.
        assertTrue(one.width > 0 && left(one) + one.width <= left(two))
        allRows(list)
        assertTrue(row(list, "Read 30 minutes in all") != null && row(list, "Share the app") != null)
        assertTrue(list.findViewById<View>(R.id.mission_point_store)!!.width > 0)
        // Exactly one MissionToActiveCenterItem must be among the bound children, and its first
        // child must have height.
        assertTrue((0 until (list as ViewGroup).childCount).map { list.getChildAt(it) }.filterIsInstance<MissionToActiveCenterItem>().single().getChildAt(0).height > 0)
        // Go, tapped on screen, opens the mission's page
        val name = mission.findViewById<TextView>(R.id.mission_daily_name)!!.text.toString()
        // Go is looked up again from the row that onScreen and textView find by the name. The tap
        // then targets that view rather than mission's button from the tall layout.
        val goOnScreen = (textView(onScreen(list as RecyclerView, name), name)!!.parent as View).findViewById<View>(R.id.mission_daily_button)!!
        tap(goOnScreen, "Go")
        // The mission's Go starts an intent identified by this action rather than by a class name.
        assertEquals("open.page.HOME", shadowOf(rewards).nextStartedActivity.action)
    }

    @Test
    fun thePointsStoreSaysItIsNotAvailableWithNoOfferwall() {
        val rewards = openRewards()
        val list = rewards.findViewById<View>(R.id.mission_list)!!
        // The store row may not be bound yet. Laying the list out again on each poll lets it
        // appear.
        waitFor("the points store shows") { allRows(list).findViewById<View>(R.id.mission_point_store) != null }
        // requestLayout asks for a fresh pass after allRows' forced size. scrollTo then brings the
        // store row into view for the touch.
        touch(scrollTo((list as RecyclerView).apply { requestLayout() }) { it.id == R.id.mission_point_store })
        // With no offerwall in the test, the store answers with the points-failed toast.
        assertEquals(rewards.getString(R.string.rewards_points_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCheckInRulesAreReadableAndClose() {
        val rewards = openRewards()
        waitFor("the check-in shows") { rewards.findViewById<View>(R.id.check_rule) != null }
        touch(rewards.findViewById<View>(R.id.check_rule)!!)
        // The rules may sit on a fragment's child manager, hence shownDialog's nested search.
        waitFor("the rules show") { shownDialog(rewards, NormalRulesDialog::class.java) != null }
        val rules = shownDialog(rewards, NormalRulesDialog::class.java)!!.requireDialog()
        val desc = rules.findViewById<TextView>(R.id.rule_desc)!!
        assertEquals(rewards.getString(R.string.check_in_rules_desc), desc.text.toString())
        // The description must fit in at most three lines.
        assertTrue(desc.lineCount <= 3)
        touch(rules.findViewById<View>(R.id.rules_close)!!)
        waitFor("the rules close") { !rules.isShowing }
    }

    @Test
    fun checkInAddsTheDaysVouchersOnceADay() {
        val activity = openRewards()
        // This is a function, so each call looks the view up anew. The view is absent until the
        // week loads.
        fun checkIn() = activity.findViewById<TextView>(R.id.check_in)
        // Day one's reward reads "Check in +5". The same 5 is expected in premium afterwards.
        waitFor("the week shows today's vouchers") { checkIn()?.text == "Check in +5" }
        touch(checkIn()!!)
        waitFor("day one is checked in") {
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.welfare_check_in_success_text) &&
                activity.findViewById<View>(R.id.day_one_iv)!!.isSelected
        }
        // premium must be 5, so exactly one day's vouchers were credited.
        assertEquals(5, user().premium)
        // The success dialog: the day's vouchers, the ad settings' offer to double them, the recommended books, and its close.
        val success = shownDialog(activity, CheckInSuccessDialog::class.java)!!.requireDialog()
        waitFor("the recommended books show") { "Moonlit Harbor" in shown(success.window!!.decorView) }
        // Exactly two texts start with "+" in this order: the day's +5, then the +10 that the ad
        // settings offer for doubling.
        assertEquals(listOf("+5", "+10"), shown(success.window!!.decorView).filter { it.startsWith("+") })
        touch(success.findViewById<View>(R.id.checkin_success_close)!!)
        waitFor("the dialog closes") { !success.isShowing }
        // A disabled check-in stops a second check-in on the same day.
        waitFor("today's check-in closes") { !checkIn()!!.isEnabled }
        // Only day one is marked; day two stays unselected.
        assertFalse(activity.findViewById<View>(R.id.day_two_iv)!!.isSelected)
    }

    @Test
    fun aFinishedMissionsCoinsAreClaimedOnce() {
        signIn()
        // The reader reports the mission's action when a chapter is finished.
        io { RepositoryProvider.benefitsRepository().addAction("2").blockingGet() }
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val list = activity.findViewById<View>(R.id.mission_list)!!
        // Claim shows only after the backend counts the reported action.
        waitFor("the mission can be claimed") { row(allRows(list), "Finish a chapter")?.let { "Claim" in shown(it) } == true }
        // A mission that is not finished still offers Go.
        assertTrue(row(list, "Read 5 minutes")!!.let { "Go" in shown(it) })
        // The predicate matches a child of the chapter row, whose parent is the row that row()
        // returns. .parent is that row, and its button is the claim.
        touch((scrollTo((list as RecyclerView).apply { requestLayout() }) { row(it, "Finish a chapter") === it.parent }.parent as View).findViewById<View>(R.id.mission_daily_button)!!)
        // A disabled button marks the claim as done.
        waitFor("the claim is done") { !row(allRows(list), "Finish a chapter")!!.findViewById<View>(R.id.mission_daily_button)!!.isEnabled }
        assertEquals(35, user().coin)

        // A second completeTask for mission 2 must fail at the backend. The balance must stay at
        // 35, so the coins are paid once.
        assertTrue(io { runCatching { RepositoryProvider.benefitsRepository().completeTask(2).blockingGet() } }.isFailure)
        assertEquals(35, user().coin)
    }

    @Test
    fun theLastRowOpensTheActivityCentre() {
        signIn()
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mission_list)!!
        // The touch goes to the item's first child, the part of the row that opens the centre.
        touch((scrollTo(list) { it is MissionToActiveCenterItem } as ViewGroup).getChildAt(0))
        assertEquals(ActivityCenterActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
