/*
 * Checks the profile screen in three ways. A typed nickname, saved from the toolbar menu, must be
 * stored on the backend and close the screen. For the avatar, a user bound to an e-mail signs in
 * by code and opens the profile from the Me tab's header. The test then feeds a generated PNG
 * through the picker and crop activities and compares the uploaded bytes. A separate class
 * confirms sign-out and expects a different positive session id.
 */
package app.framework.common.ui.profile

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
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
import org.robolectric.Shadows.shadowOf

/**
 * Native graphics lets Bitmap.compress write real PNG pixels for the picked picture.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ProfileTest : WithBackend() {
    @Test
    fun newNicknameIsSavedAndTheScreenCloses() {
        val user = signIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val id = activity.findViewById<TextView>(R.id.userId)!!
        // Waiting for the user's id means the profile has loaded before the nickname is typed.
        waitFor("the user's id shows") { id.text == "${user.id}" }
        activity.findViewById<EditText>(R.id.nick_name)!!.setText("Ann Reader")
        // Fires the toolbar's modify item as a tap on the menu would.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_modify, 0)
        waitFor("the screen closes") { activity.isFinishing }
        // The nickname is read back through the repository on the io helper, so the value comes
        // from a fresh fetch rather than the screen.
        assertEquals("Ann Reader", io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.nick)
    }

    @Test
    fun pickedAvatarIsCroppedAndUploadedFromTheMeHeadersProfile() {
        val auth = RepositoryProvider.authRepository()
        signIn()
        // The e-mail is bound first with a bind-purpose code, then a login-purpose code is
        // requested. Each code is read back from BackendServer for its own purpose.
        io { auth.sendEmailCode("pat@mail.test", "bind").blockingGet() }
        io { auth.setEmail("pat@mail.test", server.BackendServer.mailedCode("pat@mail.test", "bind")!!).blockingGet() }
        io { auth.sendEmailCode("pat@mail.test", "login").blockingGet() }
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        val user = io { auth.loginWithEmailCode("pat@mail.test", server.BackendServer.mailedCode("pat@mail.test", "login")!!).blockingGet() }
        // The wait needs both the session to be the e-mail user's id and the VIP flag to be set.
        waitFor("signed in by e-mail") { RepositoryProvider.sessionState == user.id && RepositoryProvider.isVip }
        val me = app.framework.common.ui.library.mainTab(R.id.main_bottom_nav_mine, app.framework.common.ui.mine.MineFragment::class.java)
        touch(me.requireView().findViewById<android.view.View>(R.id.cl_sign_in)!!)
        // The profile is built from the intent that the Me header's tap started, so it opens the
        // way the header opens it.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()

        touch(profile.findViewById<android.view.View>(R.id.account_center_header_avatar)!!)
        var picker: android.content.Intent? = null
        // Polling nextStartedActivity until it is not null catches the picker intent once the
        // avatar tap has started it.
        waitFor("the photo picker opens") { picker = shadowOf(profile).nextStartedActivity; picker != null }
        val picture = java.io.File(profile.cacheDir, "picked.png")
        // A 400 by 300 ARGB bitmap is compressed to PNG at quality 100 in the cache directory and
        // serves as the picked photo.
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Returns the file's Uri as the picker's result, which should make the profile start the
        // crop screen.
        shadowOf(profile).receiveResult(picker, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        var crop: android.content.Intent? = null
        waitFor("the crop screen opens") { crop = shadowOf(profile).nextStartedActivity; crop != null }
        val cropper = Robolectric.buildActivity(ImageUCopActivity::class.java, crop).setup().get()
        // The crop activity's own result code and intent are passed back to the profile, which
        // completes the crop round trip.
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        var avatar = ""
        // Polls fetchUser until the avatar URL ends in .jpg.
        waitFor("the avatar is uploaded") { avatar = io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.avatar; avatar.endsWith(".jpg") }
        // The stand-in serves the picture sent
        val sent = java.io.File(com.yalantis.ucrop.UCrop.getOutput(shadowOf(cropper).resultIntent)!!.path!!).readBytes()
        // The file named as the crop output must equal, byte for byte, what the avatar URL serves.
        org.junit.Assert.assertArrayEquals(sent, io { java.net.URL(avatar).readBytes() })
        // The arrow (an arrow, not the tab's disc) closes the page
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)!!
        // The navigation icon must not be a GradientDrawable.
        org.junit.Assert.assertFalse(toolbar.navigationIcon is android.graphics.drawable.GradientDrawable)
        app.framework.common.ui.settings.back(toolbar)
        org.junit.Assert.assertTrue(profile.isFinishing)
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
        touch(activity.findViewById<android.view.View>(R.id.profile_loginout)!!)
        // Confirms sign-out on the alert's positive button.
        touch((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // A positive session id that differs from the signed-in user's id shows that another
        // account has replaced the session.
        waitFor("another user is signed in") { RepositoryProvider.sessionState > 0 && RepositoryProvider.sessionState != user.id }
    }
}
