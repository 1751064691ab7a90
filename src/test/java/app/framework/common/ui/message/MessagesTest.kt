package app.framework.common.ui.message

import app.framework.common.ui.library.WithBackend
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesTest : WithBackend() {
    private fun open(type: Int): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", type)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.message_list)!!
        waitFor("messages show") { list.adapter!!.itemCount > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return activity.window.decorView
    }

    private fun unread(type: Int) = io { RepositoryProvider.userRepository().getMessageList(type, 0).blockingGet() }
        .list.filter { it.readStatus == 0 }.map { it.title }

    @Test
    fun overviewListsAllMessagesWithUnreadBadgesAndATapReadsOne() {
        signIn()
        val root = open(2)
        val list = root.findViewById<RecyclerView>(R.id.message_list)!!
        assertEquals(listOf("New chapters", "A reply to your comment", "Welcome aboard"),
            texts(list).filter { it in setOf("New chapters", "A reply to your comment", "Welcome aboard") })
        assertEquals("2", root.findViewById<TextView>(R.id.tv_system_unread)!!.text.toString())
        assertEquals("1", root.findViewById<TextView>(R.id.tv_comment_unread)!!.text.toString())

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Welcome aboard" in texts(it) }
        row.findViewById<View>(R.id.cl_content)!!.performClick()
        waitFor("the message is read") { unread(2) == listOf("New chapters", "A reply to your comment") }
    }

    @Test
    fun readAllReadsOnlyThatTypesMessages() {
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        io { RepositoryProvider.authRepository().loginWithUUID("device-2").blockingGet() }
        val root = open(1)
        val list = root.findViewById<RecyclerView>(R.id.message_list)!!
        assertEquals(listOf("New chapters", "Welcome aboard"), texts(list).filter { it in setOf("New chapters", "A reply to your comment", "Welcome aboard") })
        waitFor("read-all offered") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            root.findViewById<View>(R.id.read_all_message)?.visibility == View.VISIBLE
        }
        root.findViewById<View>(R.id.read_all_message)!!.performClick()
        waitFor("system messages read") { unread(1).isEmpty() }
        assertEquals(listOf("A reply to your comment"), unread(2))
    }
}
