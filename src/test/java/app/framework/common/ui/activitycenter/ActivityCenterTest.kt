package app.framework.common.ui.activitycenter

import android.view.View
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class ActivityCenterTest : StoreScreenTest() {

    @Test
    fun theActivitiesShowAndOnlyTheEndedOneIsMarkedOver() {
        signIn()
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().get()
        val list = activity.findViewById<android.view.View>(R.id.actcenter_list)!!
        waitFor("the activities show") {
            // On every poll the list is measured and laid out 2000 pixels tall, so rows beyond its
            // own height are laid out and their text reaches shown.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, list.width, 2000)
            shown(list).containsAll(listOf("Weekend reading marathon", "Summer festival"))
        }
        val over = activity.getString(R.string.activity_is_over)
        // Filtering to the three expected strings keeps their on-screen order, so the over label
        // must appear exactly once, right after the second activity.
        assertEquals(listOf("Weekend reading marathon", "Summer festival", over),
            shown(list).filter { it in listOf("Weekend reading marathon", "Summer festival", over) })
    }

    @Test
    fun anActivityWhoseLinkOpensNothingAsksForSignIn() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The center is reached as a user does: the Mine tab's activity entry is touched.
        touch(mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView().findViewById<View>(R.id.activity)!!)
        // The center is then built from the intent that touch started.
        val centre = Robolectric.buildActivity(ActivityCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = centre.findViewById<View>(R.id.actcenter_list)!!
        waitFor("the activities show") { "Weekend reading marathon" in shown(list) }
        clickText(list, "Weekend reading marathon")
        // The login screen must have been started for a result by the center itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(centre).nextStartedActivityForResult.intent.component!!.className)
    }
}
