package app.framework.common.ui.rewards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardsTest : StoreScreenTest() {

    private fun user() = io { RepositoryProvider.userRepository().fetchUser().blockingGet() }

    /** The mission row whose name is [name]. */
    private fun row(root: View, name: String): View? = when {
        root is TextView && root.id == R.id.mission_daily_name && root.text.startsWith(name) -> root.parent as View
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { row(root.getChildAt(it), name) }
        else -> null
    }

    @Test
    fun checkInAddsTheDaysVouchersOnceADay() {
        signIn()
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        fun checkIn() = activity.findViewById<TextView>(R.id.check_in)
        waitFor("the week shows today's vouchers") { checkIn()?.text == "5" }
        checkIn()!!.performClick()
        waitFor("day one is checked in") {
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.welfare_check_in_success_text) &&
                activity.findViewById<View>(R.id.day_one_iv)!!.isSelected
        }
        assertEquals(5, user().premium)
        waitFor("today's check-in closes") { !checkIn()!!.isEnabled }
        assertFalse(activity.findViewById<View>(R.id.day_two_iv)!!.isSelected)
    }

    @Test
    fun aFinishedMissionsCoinsAreClaimedOnce() {
        signIn()
        // The reader reports the mission's action when a chapter is finished.
        io { RepositoryProvider.benefitsRepository().addAction("2").blockingGet() }
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val list = activity.findViewById<View>(R.id.mission_list)!!
        waitFor("the mission can be claimed") { list.layout(0, 0, 1080, 4000); row(list, "Finish a chapter")?.let { "Claim" in shown(it) } == true }
        assertTrue(row(list, "Read 5 minutes")!!.let { "Go" in shown(it) })
        row(list, "Finish a chapter")!!.findViewById<View>(R.id.mission_daily_button)!!.performClick()
        waitFor("the claim is done") { list.layout(0, 0, 1080, 4000); !row(list, "Finish a chapter")!!.findViewById<View>(R.id.mission_daily_button)!!.isEnabled }
        assertEquals(35, user().coin)

        assertTrue(io { runCatching { RepositoryProvider.benefitsRepository().completeTask(2).blockingGet() } }.isFailure)
        assertEquals(35, user().coin)
    }

    @Test
    fun theLastRowOpensTheActivityCentre() {
        signIn()
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mission_list)!!
        fun entry() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<MissionToActiveCenterItem>().firstOrNull()
        waitFor("the activity centre entry shows") {
            list.layout(0, 0, 1080, 4000)
            entry() != null
        }
        entry()!!.getChildAt(0).performClick()
        assertEquals(ActivityCenterActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
