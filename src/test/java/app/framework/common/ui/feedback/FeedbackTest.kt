/*
 * Covers sending feedback and reading it back. submit builds the submission screen for a parent
 * id, types the text and taps send, then returns the activity so a test can tell whether it
 * closed. Sent items are checked through the user repository and on the my-feedback and thread
 * screens; shown lays a list out at a fixed size before reading its texts. One test attaches a
 * picture through a faked picker result and opens it full size, and another walks the help
 * centre's rows from the Me tab and back.
 */
package app.framework.common.ui.feedback

import app.framework.common.ui.library.WithBackend
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.bookdetail.textView
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.library.io
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.settings.back
import app.framework.common.ui.settings.tap
import app.framework.common.ui.settings.touch
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FeedbackTest : WithBackend() {
    /**
     * A getter, so the application is fetched on each use rather than once when the test instance
     * is created.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * parentId 0 starts a new item; the first test passes an existing item's id to send a
     * follow-up that joins that item's thread.
     */
    private fun submit(text: String, parentId: Int = 0): Activity {
        val intent = Intent(app, SubmitFeedBackActivity::class.java).putExtra("parent_id", parentId)
        val activity = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.feed_back_edit_input)!!.setText(text)
        touch(activity.findViewById<View>(R.id.feed_back_submit)!!)
        return activity
    }

    /**
     * Measures with unspecified specs (0) and then lays out 1080 by 4000, so rows further down are
     * bound too before their texts are searched for text.
     */
    private fun shown(list: RecyclerView, text: String) = list.run { measure(0, 0); layout(0, 0, 1080, 4000); text in texts(this) }

    @Test
    fun feedbackIsSentListedAndItsFollowUpJoinsTheThread() {
        signIn()
        // A message under the length limit keeps the form open and raises the limit toast instead
        // of sending.
        val short = submit("too short")
        assertEquals(app.getString(R.string.feed_back_limit_characters), ShadowToast.getTextOfLatestToast())
        assertFalse(short.isFinishing)

        val sent = submit("The reader skips a page.")
        // Sending is asynchronous; the screen finishing is the sign that it succeeded.
        waitFor("sent and closed") { sent.isFinishing }
        // Reads the first page, of up to 20 items, of this user's feedback straight from the
        // repository, independent of any screen.
        val mine = io { RepositoryProvider.userRepository().myFeedbackList(0, 20).blockingGet() }
        assertEquals(listOf("The reader skips a page."), mine.map { it.content })

        val list = Robolectric.buildActivity(UserFeedBackActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.user_feed_list)!!
        waitFor("my feedback is listed") { shown(list, "The reader skips a page.") }

        // mine[0].id names the thread this follow-up belongs to.
        val more = submit("It happens in chapter two.", mine[0].id)
        waitFor("follow-up sent") { more.isFinishing }
        val page = Robolectric.buildActivity(FeedBackDetailActivity::class.java, Intent(app, FeedBackDetailActivity::class.java).putExtra("feed_id", mine[0].id)).setup().get()
        val detail = page.window.decorView.findViewById<RecyclerView>(R.id.feed_detail_list)!!
        // The original message and the follow-up must both appear in the one thread list.
        waitFor("the thread shows both") { shown(detail, "The reader skips a page.") && shown(detail, "It happens in chapter two.") }
        val toolbar = page.window.decorView.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(app.getString(R.string.feedback_detail_title), toolbar.title)
        back(toolbar)
        assertTrue(page.isFinishing)
    }

    @Test
    fun feedbackWithAPictureIsSentWithIt() {
        Thread.sleep(1100) // a guest of its own: the session is the latest sign-in, timed in whole seconds
        val user = io { RepositoryProvider.authRepository().loginWithUUID("device-8").blockingGet() }
        // The session state is polled until it names the new guest, so the calls that follow act
        // for that account.
        waitFor("signed in") { RepositoryProvider.sessionState == user.id }
        val intent = Intent(app, SubmitFeedBackActivity::class.java).putExtra("parent_id", 0)
        val activity = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, intent).setup().get()
        // Laid out by hand so the grid's first child exists; tapping it starts the request for a
        // picture that is answered below.
        val grid = activity.findViewById<RecyclerView>(R.id.img_grid)!!.apply { measure(0, 0); layout(0, 0, 1080, 400) }
        touch(grid.getChildAt(0))
        // A 400×300 PNG is written to the cache directory, so the returned URI points at a file
        // that can be decoded.
        val picture = java.io.File(app.cacheDir, "shot.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        // The intent the tap started is answered with RESULT_OK and the file's URI, which gives
        // the form its picture.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(org.robolectric.Shadows.shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        activity.findViewById<EditText>(R.id.feed_back_edit_input)!!.setText("The cover does not load.")
        touch(activity.findViewById<View>(R.id.feed_back_submit)!!)
        waitFor("sent and closed") { activity.isFinishing }
        val mine = io { RepositoryProvider.userRepository().myFeedbackList(0, 20).blockingGet() }.single()
        // Content and image count are paired so that one assertion checks both: the text arrived
        // with exactly one picture.
        assertEquals("The cover does not load." to 1, mine.content to mine.images.size)

        // Its thumbnail in my feedback opens the picture
        val list = Robolectric.buildActivity(UserFeedBackActivity::class.java).setup().get()
        var thumbnail: View? = null
        // The thumbnail is looked up again on each poll, and it must be shown with a non-zero
        // width before it is touched.
        waitFor("the thumbnail is laid out") { thumbnail = list.findViewById(R.id.user_feed_img_one); thumbnail?.isShown == true && thumbnail!!.width > 0 }
        touch(thumbnail!!)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor("the picture shows") { preview.findViewById<android.widget.ImageView>(R.id.photo_view)?.let { it.isShown && it.width > 0 && it.height > 0 && it.drawable != null } == true }
        // A tap on the picture closes it, once the wait for a second tap is over
        touch(preview.findViewById(R.id.photo_view)!!)
        // Under the paused looper the clock moves only when idled, so the pending close runs only
        // after these 300 ms pass.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(preview.isFinishing)
    }

    @Test
    fun theHelpCentreFromTheMeTabOpensItsPagesWhoseBackArrowsCloseThem() {
        signIn()
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        touch(me.requireView().findViewById<View>(R.id.help_center)!!)
        val help = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()
        // Each help row is paired with the activity its tap must start, and the opened page's
        // title must equal the row's label.
        for ((row, page) in listOf(R.string.feed_back_action to SubmitFeedBackActivity::class.java, R.string.feed_back_mine to UserFeedBackActivity::class.java)) {
            tap(textView(help.window.decorView, app.getString(row))!!, app.getString(row))
            // The intent the help screen recorded is replayed to build the page, whose back arrow
            // is then checked.
            val opened = Robolectric.buildActivity(page, shadowOf(help).nextStartedActivity).setup().get()
            val toolbar = opened.findViewById<Toolbar>(R.id.toolbar)!!
            assertEquals(app.getString(row), toolbar.title)
            back(toolbar)
            assertTrue(opened.isFinishing)
        }
        val toolbar = help.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(app.getString(R.string.help_center_title), toolbar.title)
        back(toolbar)
        assertTrue(help.isFinishing)
    }
}
