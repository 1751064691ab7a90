/*
 * Checks that reading time and a finished chapter are reported, so the rewards page's reading
 * missions become claimable. The claimable helper first polls the server's mission list until each
 * named mission has status "receive". It then opens the rewards page and waits until each of those
 * missions' rows offers Claim. One test turns to the next chapter after five minutes; the other
 * only leaves the reader.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startWork
import app.framework.common.ui.rewards.RewardsActivity
import com.joynovel.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The time read and the chapters finished in the reader count for the reading missions of the rewards page. */
@RunWith(RobolectricTestRunner::class)
class ReadingTimeTest : StoreScreenTest() {
    /** Once the server counts them done, the rewards page offers to claim [missions]. */
    private fun claimable(vararg missions: String) {
        waitFor("the server counts them") {
            io { RepositoryProvider.benefitsRepository().getMissionList().blockingGet() }.welfareList
                .filter { it.taskName in missions }.all { it.statusCode == "receive" }
        }
        val list = Robolectric.buildActivity(RewardsActivity::class.java).setup().get().findViewById<View>(R.id.mission_list)!!
        waitFor("the rewards page offers the claims") {
            // The list is laid out on a fixed 1080 by 4000 frame on each pass, so its rows exist
            // to be read.
            list.layout(0, 0, 1080, 4000)
            // A mission counts only if its name row is found and that row's parent shows Claim.
            missions.all { m -> texts(list).firstOrNull { it.id == R.id.mission_daily_name && it.text.startsWith(m) }?.let { "Claim" in shown(it.parent as View) } == true }
        }
    }

    @Test
    fun fiveMinutesReadAndAChapterFinishedCountForTheReadingMissions() {
        val (_, reader) = openReader(1, 101, "reading-time")
        waitFor("the reading missions are known") { reader.rewardsViewModel.readingMissionIds.isNotEmpty() }
        // The shadow clock is moved forward rather than waited out, so the reader sees five
        // minutes pass at once.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        tapRight(reader)
        waitFor("the next chapter shows") { reader.readerViewModel._page.value?.chapter?.id == 102 }
        claimable("Read 5 minutes", "Finish a chapter")
    }

    @Test
    fun theTimeReadIsSentWhenTheReaderIsLeft() {
        startWork()
        val (reader, _) = openReader(2, 201, "reading-leave")
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        // Pausing the activity is the only way the reader is left here, so the time read must be
        // sent then.
        reader.pause()
        claimable("Read 5 minutes")
    }
}
