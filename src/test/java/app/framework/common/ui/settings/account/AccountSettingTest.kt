/*
 * Robolectric tests of the account settings page, reached the way a user reaches it: from the Me
 * tab, through the settings page, and on to the account page. They run against the backend from
 * WithBackend after signing in. One test checks that the link switch refuses the link and stays
 * off. The other binds an e-mail through the auth repository and fetches the user again. It then
 * walks the password reset through its send-code, code and new-password steps, using the codes
 * that the backend records.
 */
package app.framework.common.ui.settings.account

import android.view.View
import app.framework.common.ui.settings.touch
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.io
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AccountSettingTest : WithBackend() {
    /**
     * Resolved on each access, so it always reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The account page as the Me tab's settings open it. */
    private fun accountPage(): AccountSettingActivity {
        // The Me tab opens first because the settings entry lives in its view; mainTab hands back
        // the tab's fragment.
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        touch(me.requireView().findViewById<View>(R.id.setting)!!)
        // Robolectric does not launch started activities, so each next screen is built from the
        // intent that the previous one recorded. The touch must come before this read, or
        // nextStartedActivity is null and the !! fails.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()
        touch(settings.findViewById<View>(R.id.account_settings)!!)
        return Robolectric.buildActivity(AccountSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    @Test
    fun facebookSwitchOfAnUnlinkedAccountTriesToLinkIt() {
        signIn()
        val account = accountPage()
        val facebook = account.findViewById<SwitchCompat>(R.id.facebook_switch)!!
        // The tap ends in a toast instead of a link. The switch must fall back to unchecked, so
        // the page never shows the account as linked.
        touch(facebook)
        assertEquals("facebook sign-in is not available", ShadowToast.getTextOfLatestToast())
        assertEquals(false, facebook.isChecked)
    }

    @Test
    fun resetPasswordOfTheBoundEmailTakesItsAddressAndTheMailedCode() {
        signIn()
        val auth = RepositoryProvider.authRepository()
        // The address is bound before the page opens. A code is requested for the "bind" purpose
        // and read back from the backend's mailbox. The user is then fetched again so the page
        // sees the bound e-mail.
        io { auth.sendEmailCode("lee@mail.test", "bind").blockingGet() }
        io { auth.setEmail("lee@mail.test", BackendServer.mailedCode("lee@mail.test", "bind")!!).blockingGet() }
        io { RepositoryProvider.userRepository().fetchUser().blockingGet() }
        val account = accountPage()
        val reset = account.findViewById<View>(R.id.reset_password)!!
        // The reset row shows only once the page knows the user has an e-mail, which arrives after
        // setup.
        waitFor("reset offered for the bound e-mail") { reset.isShown }
        touch(reset)
        val page = Robolectric.buildActivity(BindEmailOrForgotPwdActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        // This activity serves both binding and reset; the toolbar title shows which mode the
        // reset row opened.
        assertEquals(app.getString(R.string.account_reset_password), page.findViewById<Toolbar>(R.id.toolbar)!!.title)
        page.findViewById<EditText>(R.id.edit_email)!!.setText("lee@mail.test")
        val send = page.findViewById<View>(R.id.btn_send_code)!!
        // Waits for the button to enable and for the main looper to drain, so the send is not
        // tapped while the page is still checking the address.
        waitFor("the account's address is known") { send.isEnabled && shadowOf(android.os.Looper.getMainLooper()).isIdle }
        tap(send, "Send code")
        val code = page.findViewById<EditText>(R.id.edit_email_code)!!
        // The reset code is mailed under "reset_pass", apart from the earlier "bind" code. The
        // wait covers both the field showing and the backend holding that code.
        waitFor("code step") { code.isShown && BackendServer.mailedCode("lee@mail.test", "reset_pass") != null }
        code.setText(BackendServer.mailedCode("lee@mail.test", "reset_pass"))
        tap(page.findViewById(R.id.btn_continue)!!, "Continue")
        val pwd = page.findViewById<EditText>(R.id.edit_pwd)!!
        waitFor("password step") { pwd.isShown }
        pwd.setText("secret34")
        tap(page.findViewById(R.id.btn_complete)!!, "Confirm")
        // The page finishing is the sign that the new password was accepted.
        waitFor("set and closed") { page.isFinishing }
    }
}
