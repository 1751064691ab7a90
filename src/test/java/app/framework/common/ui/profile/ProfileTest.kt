package app.framework.common.ui.profile

import app.framework.common.ui.library.WithBackend
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import group.deny.goodbook.common.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest : WithBackend() {
    @Test
    fun newNicknameIsSavedAndTheScreenCloses() {
        val user = signIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val id = activity.findViewById<TextView>(R.id.userId)!!
        waitFor("the user's id shows") { id.text == "${user.id}" }
        activity.findViewById<EditText>(R.id.nick_name)!!.setText("Ann Reader")
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_modify, 0)
        waitFor("the screen closes") { activity.isFinishing }
        assertEquals("Ann Reader", io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.nick)
    }
}

/** Apart, in a process of its own: the app keeps one session for its process. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest : WithBackend() {
    @Test
    fun signOutLeavesTheDevicesGuestSignedIn() {
        val user = signIn()
        assertNotEquals("device-1", AppConfig.ib)
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.profile_loginout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("another user is signed in") { RepositoryProvider.sessionState > 0 && RepositoryProvider.sessionState != user.id }
    }
}
