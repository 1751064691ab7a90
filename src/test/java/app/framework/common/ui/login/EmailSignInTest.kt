/*
 * Drives the e-mail sign-in flows of LoginActivity under Robolectric against the backend that
 * WithBackend starts, reading the codes the backend records rather than real mail. Each test first
 * prepares state through the auth repository inside io. It may bind an address to a signed-in
 * account and then sign out, or switch to another guest. The test then builds the activity, taps
 * through its screens with touch or tap, and polls with waitFor until the UI or the session
 * reaches the expected state. sendCode must run before verifyScreen, which waits for the verify
 * fragment that the continue tap adds.
 */
package app.framework.common.ui.login

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.settings.touch
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.settings.back
import app.framework.common.ui.settings.tap
import androidx.appcompat.widget.Toolbar
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class EmailSignInTest : WithBackend() {
    /**
     * A getter, so each use fetches the repository from RepositoryProvider at the moment of the
     * call rather than keeping one captured when the test instance is built.
     */
    private val auth get() = RepositoryProvider.authRepository()

    /** The e-mail screen with [email] sent; returns the activity. */
    private fun sendCode(email: String): LoginActivity {
        // setup() takes the activity through create, start and resume so its views exist for
        // findViewById. The login_email tap then brings in the e-mail screen, which appears
        // asynchronously, hence the wait for edit_email.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        touch(activity.findViewById<View>(R.id.login_email)!!)
        waitFor("e-mail screen") { activity.findViewById<View>(R.id.edit_email) != null }
        activity.findViewById<EditText>(R.id.edit_email)!!.setText(email)
        // Returns right after the tap without waiting, so callers decide whether to expect the
        // code screen or the not-bound tip.
        touch(activity.findViewById<View>(R.id.btn_continue)!!)
        return activity
    }

    private fun verifyScreen(activity: LoginActivity): View {
        // Waiting for the fragment's view, not only the fragment, ensures that requireView on the
        // next line does not throw.
        waitFor("code screen") { activity.supportFragmentManager.findFragmentByTag("LoginEmailVerifyCodeFragment")?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag("LoginEmailVerifyCodeFragment") as LoginEmailVerifyCodeFragment).requireView()
    }

    @Test
    fun boundEmailSignsInWithTheMailedCode() {
        val user = signIn()
        // The address is bound to the signed-in account with the bind code the backend recorded,
        // and the session is then dropped, so the sign-in below must find the account from the
        // e-mail alone.
        io { auth.sendEmailCode("ann@mail.test", "bind").blockingGet() }
        io { auth.setEmail("ann@mail.test", BackendServer.mailedCode("ann@mail.test", "bind")!!).blockingGet() }
        io { auth.logout() }

        val activity = sendCode("ann@mail.test")
        val screen = verifyScreen(activity)
        // A code that differs from the mailed one must show the error tip and keep the activity
        // open. The same screen is then reused for the right code.
        screen.findViewById<EditText>(R.id.edit_email_code)!!.setText("00000")
        touch(screen.findViewById<View>(R.id.btn_sign_in)!!)
        val tips = screen.findViewById<TextView>(R.id.tv_code_error_tips)!!
        waitFor("a wrong code is refused") { tips.visibility == View.VISIBLE }
        assertFalse(activity.isFinishing)

        // The login code is the one the continue tap made the backend send, which is separate from
        // the earlier bind code.
        screen.findViewById<EditText>(R.id.edit_email_code)!!.setText(BackendServer.mailedCode("ann@mail.test", "login"))
        touch(screen.findViewById<View>(R.id.btn_sign_in)!!)
        waitFor("signed in and closed") { activity.isFinishing }
        // Success means the session belongs to the account that bound the address, not to a new
        // one, and that the user info carries the address.
        assertEquals(user.id, RepositoryProvider.sessionState)
        assertEquals("ann@mail.test", RepositoryProvider.userInfo?.email)
    }

    @Test
    fun unboundEmailShowsTheNotBoundTip() {
        val activity = sendCode("nobody@mail.test")
        val tip = activity.findViewById<View>(R.id.tv_email_not_bind_tips)!!
        waitFor("not-bound tip") { tip.visibility == View.VISIBLE }
        // No verify fragment may have been added for an address that is not bound.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("LoginEmailVerifyCodeFragment"))
        // Back on the sign-in page, whose arrow (an arrow, not the tab's disc) closes it
        @Suppress("DEPRECATION") activity.onBackPressed()
        val toolbar = activity.supportFragmentManager.findFragmentByTag("LoginFragment")!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // The navigation icon must not be a GradientDrawable. back then taps the toolbar's
        // navigation, which must finish the activity.
        assertFalse(toolbar.navigationIcon is android.graphics.drawable.GradientDrawable)
        back(toolbar)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forgottenPasswordIsSetAgainWithTheMailedCodeAndSignsTheAccountIn() {
        val owner = signIn()
        io { auth.sendEmailCode("kim@mail.test", "bind").blockingGet() }
        io { auth.setEmail("kim@mail.test", BackendServer.mailedCode("kim@mail.test", "bind")!!).blockingGet() }
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        // Signing in a device guest makes it the current session, so the final check that the
        // session is the owner's shows that the reset signed the owner in.
        io { auth.loginWithUUID("device-7").blockingGet() }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        touch(login.findViewById<View>(R.id.login_email)!!)
        waitFor("e-mail screen") { login.findViewById<View>(R.id.forgot_password) != null }
        touch(login.findViewById<View>(R.id.forgot_password)!!)
        // The forgot-password tap only starts an intent, which Robolectric records. The reset page
        // is built by hand from that recorded intent.
        val intent = org.robolectric.Shadows.shadowOf(login).nextStartedActivity
        val page = Robolectric.buildActivity(app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.edit_email)!!.setText("kim@mail.test")
        tap(page.findViewById(R.id.btn_send_code)!!, "Send code")
        val code = page.findViewById<EditText>(R.id.edit_email_code)!!
        // The code step counts as reached only when the field's container is shown and the backend
        // holds a retrieve_pass code for the address.
        waitFor("code step") { (code.parent as View).isShown && BackendServer.mailedCode("kim@mail.test", "retrieve_pass") != null }
        // Once the countdown has run out, a code sent again starts it again
        val resend = page.findViewById<TextView>(R.id.btn_resend)!!
        // Advancing the main looper's clock by 61 seconds runs out the countdown so that resend
        // can be tapped. After the resend the button must be disabled and show 60 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        tap(resend, page.getString(R.string.email_verify_resend_code))
        waitFor("the countdown runs again") { !resend.isEnabled && resend.text == page.getString(R.string.email_verify_resending_code, "60") }
        code.setText(BackendServer.mailedCode("kim@mail.test", "retrieve_pass"))
        tap(page.findViewById(R.id.btn_continue)!!, "Continue")
        val pwd = page.findViewById<EditText>(R.id.edit_pwd)!!
        waitFor("password step") { pwd.isShown }
        pwd.setText("secret56")
        // Waits over a second so the sign-in that the reset produces is timed after the device
        // guest's and becomes the latest session.
        Thread.sleep(1100)
        tap(page.findViewById(R.id.btn_complete)!!, "Confirm")
        waitFor("the account is signed in and the page closed") { page.isFinishing && RepositoryProvider.sessionState == owner.id }
        // The e-mail page's arrow (an arrow, not the tab's disc) closes the sign-in
        val toolbar = login.supportFragmentManager.findFragmentByTag("LoginEmailFragment")!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        assertFalse(toolbar.navigationIcon is android.graphics.drawable.GradientDrawable)
        back(toolbar)
        assertTrue(login.isFinishing)
    }
}
