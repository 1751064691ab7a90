/*
 * Checks the message centre, NotificationActivity, against messages seeded by the backend, with
 * native graphics so text is laid out as drawn. Tests sign in a fresh guest or device. They open
 * the centre either directly with a type extra or by tapping the Me tab's Messages row and
 * replaying the recorded intent, then find rows by their texts. Reads are confirmed through the
 * user repository: unread lists the titles the backend still reports unread for a type, and
 * waitFor polls it after each tap because the read is sent asynchronously. open and centre wait
 * for the adapter to hold more than one item, while row scrolls and retries until the titled row
 * is attached.
 */
package app.framework.common.ui.message

import app.framework.common.ui.library.WithBackend
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.mine.MineFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import app.framework.common.ui.settings.tap
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import app.framework.common.ui.settings.touch
import app.framework.common.ui.bookdetail.onScreen

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a long message folds
class MessagesTest : WithBackend() {
    private fun open(type: Int): View {
        // The type extra selects what the activity lists. open(2) is expected to list all three
        // seeded titles, and open(1) only the two that are not the comment reply.
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", type)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.message_list)!!
        waitFor("messages show") { list.adapter!!.itemCount > 1 }
        // The list is measured and laid out by hand at 1080 by 4000 pixels so its rows are
        // attached for texts and findViewById.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return activity.window.decorView
    }

    /**
     * Asks the backend for page 0 of the type and keeps, in list order, the titles whose
     * readStatus is 0.
     */
    private fun unread(type: Int) = io { RepositoryProvider.userRepository().getMessageList(type, 0).blockingGet() }
        .list.filter { it.readStatus == 0 }.map { it.title }

    @Test
    fun overviewListsAllMessagesWithUnreadBadgesAndATapReadsOne() {
        guest()
        val root = open(2)
        val list = root.findViewById<RecyclerView>(R.id.message_list)!!
        assertEquals(listOf("New chapters", "A reply to your comment", "Welcome aboard"),
            texts(list).filter { it in setOf("New chapters", "A reply to your comment", "Welcome aboard") })
        // For a fresh guest the header badges count 2 unread system messages and 1 unread comment.
        assertEquals("2", root.findViewById<TextView>(R.id.tv_system_unread)!!.text.toString())
        assertEquals("1", root.findViewById<TextView>(R.id.tv_comment_unread)!!.text.toString())

        touch(onScreen(list, "Welcome aboard").findViewById<View>(R.id.cl_content)!!)
        // Tapping the row's content marks Welcome aboard read, which leaves the other two unread
        // under type 2.
        waitFor("the message is read") { unread(2) == listOf("New chapters", "A reply to your comment") }
    }

    @Test
    fun readAllReadsOnlyThatTypesMessages() {
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        // A new device guest has its own unread messages, so reading all of them here leaves other
        // tests' guests untouched.
        io { RepositoryProvider.authRepository().loginWithUUID("device-2").blockingGet() }
        val root = open(1)
        val list = root.findViewById<RecyclerView>(R.id.message_list)!!
        assertEquals(listOf("New chapters", "Welcome aboard"), texts(list).filter { it in setOf("New chapters", "A reply to your comment", "Welcome aboard") })
        // Each poll lays the list out again before it checks whether the read-all control has
        // become visible.
        waitFor("read-all offered") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            root.findViewById<View>(R.id.read_all_message)?.visibility == View.VISIBLE
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_read_all), root.findViewById<TextView>(R.id.read_all_message)!!.text.toString())
        root.findViewById<View>(R.id.read_all_message)!!.performClick()
        waitFor("system messages read") { unread(1).isEmpty() }
        // The comment reply is still unread under type 2, which shows that read-all on type 1 left
        // other messages alone.
        assertEquals(listOf("A reply to your comment"), unread(2))
    }

    /** A guest of the test's own, whose messages no other test reads. */
    private fun guest() {
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        // The nanoTime suffix gives each call a UUID that no earlier sign-in used, so the guest
        // starts with untouched messages.
        app.framework.common.ui.payment.TopUpTest.signIn("messages-${System.nanoTime()}")
    }

    /** The message centre as the Me tab's Messages row opens it. */
    private fun centre(): Activity {
        guest()
        touch(mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView().findViewById<View>(R.id.message)!!)
        // The Messages tap only records an intent on the application's shadow, and the centre is
        // built from that intent.
        val centre = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitFor("messages show") { centre.findViewById<RecyclerView>(R.id.message_list)!!.adapter!!.itemCount > 1 }
        return centre
    }

    /** The shown row of the message titled [title], the list scrolled to [position] first. */
    private fun row(centre: Activity, title: String, position: Int = 0): View {
        val list = centre.findViewById<RecyclerView>(R.id.message_list)!!
        var row: View? = null
        waitFor("$title shows") {
            // Scrolling happens inside the poll, so it is retried until the RecyclerView has
            // attached a child whose texts include the title.
            list.scrollToPosition(position)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }
            row != null
        }
        return row!!
    }

    @Test
    fun theCentreFromTheMeTabShowsItsCategoriesAndOpensOne() {
        val centre = centre()
        val header = centre.findViewById<View>(R.id.cl_head)!!
        assertTrue(listOf("System", "Comment", "Follow").all { it in texts(header) })
        assertNotNull(centre.findViewById<ImageView>(R.id.ic_follow)!!.drawable)
        touch(centre.findViewById<View>(R.id.cl_system)!!)
        // The System category starts its activity for a result, so the intent is taken from
        // nextStartedActivityForResult.
        val system = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(centre).nextStartedActivityForResult.intent).setup().get()
        val row = row(system, "New chapters")
        assertFalse("A reply to your comment" in texts(system.findViewById(R.id.message_list)!!))
        assertTrue(row.findViewById<View>(R.id.cl_content)!!.height > 0)
    }

    @Test
    fun aMessagesMoreMenuOpensOnScreenAndItsDetailsReadsIt() {
        val centre = centre()
        val more = row(centre, "A reply to your comment").findViewById<ImageView>(R.id.action_more)!!
        // 48 dp is converted to pixels with the display density. For example, at density 1.5 the
        // control needs at least 72 px.
        assertTrue("the more control is 48 dp", more.height >= 48 * centre.resources.displayMetrics.density)
        tap(more, "")
        val root = centre.window.decorView
        val menu = root.findViewById<View>(R.id.message_menu_more_detail)!!.parent as View
        // The menu counts as placed once it has moved down from its origin. Its horizontal span
        // must then lie within the window's width.
        waitFor("the menu is placed") { menu.translationY > 0 }
        assertTrue(menu.translationX >= 0 && menu.translationX + menu.width <= root.width)
        touch(root.findViewById<View>(R.id.message_menu_more_detail)!!)
        waitFor("the message is read") { "A reply to your comment" !in unread(2) }
    }

    @Test
    fun aLongMessageShowsMoreWhenAsked() {
        val centre = centre()
        val row = row(centre, "Welcome aboard", 2)
        val desc = row.findViewById<FolderTextView>(R.id.item_message_desc)!!
        val more = row.findViewById<TextView>(R.id.show_more)!!
        waitFor("show more is offered") { more.isShown }
        // The folded height is kept so the expanded text can be shown to be taller.
        val folded = desc.height
        (row.parent as RecyclerView).scrollBy(0, row.top)
        tap(more, centre.getString(R.string.message_show_more))
        waitFor("the whole message shows") { !more.isShown && desc.height > folded }
    }
}
