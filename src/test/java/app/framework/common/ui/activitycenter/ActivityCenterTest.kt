package app.framework.common.ui.activitycenter

import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.library.signIn
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityCenterTest : StoreScreenTest() {

    @Test
    fun theActivitiesShowAndOnlyTheEndedOneIsMarkedOver() {
        signIn()
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().get()
        val list = activity.findViewById<android.view.View>(R.id.actcenter_list)!!
        waitFor("the activities show") { shown(list).containsAll(listOf("Weekend reading marathon", "Summer festival")) }
        val over = activity.getString(R.string.activity_is_over)
        assertEquals(listOf("Weekend reading marathon", "Summer festival", over),
            shown(list).filter { it in listOf("Weekend reading marathon", "Summer festival", over) })
    }
}
