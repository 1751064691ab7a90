/*
 * Holds the touch helpers these UI tests share, plus the settings tests. touch waits until a view
 * is shown with a size, then scrolls it on screen. It sends a down and an up at the view's centre
 * through the root view and idles the main looper, so click handlers have run when it returns. tap
 * first checks the control's text, and back touches a toolbar's single ImageButton. SettingsTest
 * covers the cache, notifications and legal links, email binding and change with codes from
 * BackendServer, About, contact and the update prompt.
 */
package app.framework.common.ui.settings

import app.framework.common.ui.library.WithBackend
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import org.robolectric.shadows.ShadowToast
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import android.content.ClipboardManager
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.texts
import app.framework.common.ui.mine.MineFragment
import java.io.File

/** [control] tapped as a user taps it: laid out with a size and labelled [label]. */
internal fun tap(control: View, label: String) {
    // The control's texts, joined with no separator, must equal label exactly. An empty label fits
    // a control without text.
    assertEquals(label, texts(control).joinToString(""))
    touch(control)
}

/** A finger's touch, down and up, at the centre of [view] once it is laid out and scrolled on screen, sent through its window as a finger's is. */
internal fun touch(view: View) {
    // isShown also requires every ancestor to be visible. Touching before layout would miss the
    // view.
    waitFor("the control is laid out") { view.isShown && view.width > 0 && view.height > 0 }
    // immediate=true asks scrolling parents to bring the whole view on screen now, so the window
    // position read next is where a finger lands.
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // The centre in window coordinates. For example, a 200 by 48 px view at (100, 400) gets
    // (200.0, 424.0).
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val t = android.os.SystemClock.uptimeMillis()
    // Both events share downTime t. The up follows 50 ms later, well under the long-press timeout,
    // so the gesture reads as a tap.
    for ((action, time) in listOf(android.view.MotionEvent.ACTION_DOWN to t, android.view.MotionEvent.ACTION_UP to t + 50))
        // Dispatching from the root view routes the event as the window does, so a covering view
        // or an intercepting parent gets it first. Each MotionEvent is recycled after use.
        android.view.MotionEvent.obtain(t, time, action, x, y, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
    // View posts performClick after ACTION_UP instead of calling it at once. Idling runs the click
    // and the work it posts.
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The back arrow of [toolbar], tapped as a user taps it. */
internal fun back(toolbar: Toolbar) {
    // The navigation arrow is the toolbar's only ImageButton child. single() fails if there is
    // none or more than one.
    val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()
    touch(arrow)
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest : WithBackend() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun clearCacheEmptiesTheImageCacheAfterConfirming() {
        signIn()
        // A 3 KB file in the image disk-cache folder gives the page a known size to show.
        val dir = File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(dir, "cover.0").writeBytes(ByteArray(3 * 1024))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val size = activity.findViewById<TextView>(R.id.settings_cache_size)!!
        // 3 * 1024 bytes must read "3KB". The message carries the text actually shown.
        waitFor("the cache size shows: ${size.text}") { size.text == "3KB" }
        touch(activity.findViewById<View>(R.id.settings_clear_cache)!!)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // A lambda, because the confirm dialog is added under tag ClearCache to the settings
        // fragment's child manager only after the touch.
        val dialog = { fragment.childFragmentManager.findFragmentByTag("ClearCache") }
        waitFor("confirm dialog") { dialog()?.view != null }
        val (title, left, right) = listOf(R.id.dialog_title, R.id.dialog_left_btn, R.id.dialog_right_btn).map { dialog()!!.requireView().findViewById<TextView>(it)!! }
        waitFor("the dialog is laid out") { left.width > 0 }
        // The title sits above the two buttons, which share a top and don't overlap.
        assertTrue("title above the buttons side by side", title.bottom <= left.top && left.right <= right.left && left.top == right.top)
        // Luminance below 0.5 means dark text.
        assertTrue("dark text on the white dialog", android.graphics.Color.luminance(title.currentTextColor) < 0.5f)
        touch(dialog()!!.requireView().findViewById<View>(R.id.dialog_right_btn)!!)
        // The size text must read 0KB right after the confirm. The file deletion is polled below.
        assertEquals("0KB", size.text.toString())
        waitFor("the cached image is gone") { dir.walk().none { it.isFile } }
    }

    @Test
    fun notificationPromptAndLegalRowsOpenTheirPages() {
        // With notifications off, the settings page shows its turn-on prompt.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val turnOn = settings.findViewById<View>(R.id.setting_notify_turn)!!
        // Touches a row and returns the intent it recorded. Each call takes the next started
        // intent.
        val open = { row: View -> touch(row); shadowOf(settings).nextStartedActivity }
        assertEquals(true, turnOn.isShown)
        val title = settings.findViewById<View>(R.id.setting_notify_title)!!
        waitFor("the prompt is laid out") { turnOn.width > 0 }
        assertTrue("the prompt's title, then its button in the same row", title.right <= turnOn.left && title.top == turnOn.top && title.width > 0)
        // Turn on opens the system's app notification settings.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, open(turnOn).action)
        // Privacy and terms each open a page whose url extra is the matching link constant.
        assertEquals(links.LinkConstants.PRIVACY_POLICY, open(settings.findViewById(R.id.about_privacy)!!).getStringExtra("url"))
        assertEquals(links.LinkConstants.SERVICE_TERMS, open(settings.findViewById(R.id.about_terms)!!).getStringExtra("url"))
    }

    @Test
    fun accountSettingsOpensFromSettingsAndBindsAnEmailWithItsCode() {
        Thread.sleep(1100) // the session is the latest sign-in, timed in whole seconds
        // The id of this signed-in user is compared below with the account that gets the address.
        val user = io { RepositoryProvider.authRepository().loginWithUUID("device-2").blockingGet() }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        touch(settings.findViewById<View>(R.id.account_settings)!!)
        assertEquals(AccountSettingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        val account = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        touch(account.findViewById<View>(R.id.bind_email)!!)
        val next = shadowOf(account).nextStartedActivity
        assertEquals(BindEmailOrForgotPwdActivity::class.java.name, next.component!!.className)

        val bind = Robolectric.buildActivity(BindEmailOrForgotPwdActivity::class.java, next).setup().get()
        val address = bind.findViewById<EditText>(R.id.edit_email)!!
        // A half-typed address gives the clear button text to empty.
        address.setText("typo@mail")
        val clear = bind.findViewById<android.widget.ImageView>(R.id.clear_text)!!
        // The clear button must be shown, at least 48 dp tall, and carry an image.
        waitFor("the clear button shows its picture") { clear.isShown && clear.height >= 48 * app.resources.displayMetrics.density && clear.drawable != null }
        touch(clear)
        assertEquals("", address.text.toString())
        address.setText("bo@mail.test")
        val send = bind.findViewById<View>(R.id.btn_send_code)!!
        tap(send, "Send code")
        assertTrue("Send code is a 48 dp button", send.height >= 48 * app.resources.displayMetrics.density && send.background != null)
        val code = bind.findViewById<EditText>(R.id.edit_email_code)!!
        // mailedCode reads the code the test backend mailed for this address and purpose "bind".
        // The field's row must show and the code must exist.
        waitFor("code step") { (code.parent as View).isShown && BackendServer.mailedCode("bo@mail.test", "bind") != null }
        // The mailed code is typed in as a user would copy it.
        code.setText(BackendServer.mailedCode("bo@mail.test", "bind"))
        tap(bind.findViewById(R.id.btn_continue)!!, "Continue")
        val pwd = bind.findViewById<EditText>(R.id.edit_pwd)!!
        waitFor("password step") { pwd.isShown }
        pwd.setText("secret12")
        tap(bind.findViewById(R.id.btn_complete)!!, "Confirm")
        waitFor("bound and closed") { bind.isFinishing }
        val me = io { RepositoryProvider.userRepository().fetchUser().blockingGet() }
        // The address lands on the same account id that signed in.
        assertEquals(user.id to "bo@mail.test", me.id to me.email)

        // A freshly built account page must load the bound address from the backend.
        val again = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        val email = again.findViewById<TextView>(R.id.email_name)!!
        waitFor("the bound address shows") { email.text == "bo@mail.test" }
    }

    @Test
    fun boundEmailIsChangedOnlyWithTheRightCurrentAddressAndTheNewCode() {
        signIn()
        val auth = RepositoryProvider.authRepository()
        io { auth.sendEmailCode("old@mail.test", "bind").blockingGet() }
        io { auth.setEmail("old@mail.test", BackendServer.mailedCode("old@mail.test", "bind")!!).blockingGet() }
        io { RepositoryProvider.userRepository().fetchUser().blockingGet() }
        val change = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        val send = change.findViewById<View>(R.id.btn_send_code)!!
        change.findViewById<EditText>(R.id.edit_new_email)!!.setText("new@mail.test")
        change.findViewById<EditText>(R.id.edit_current_email)!!.setText("other@mail.test")
        // Send code must be enabled and the main looper left with no pending work before the tap.
        waitFor("the current address is known") { send.isEnabled && shadowOf(android.os.Looper.getMainLooper()).isIdle }
        tap(send, "Send code")
        // A current address that differs from the bound one draws the incorrect-address toast.
        assertEquals(app.getString(R.string.email_enter_email_incorrect), ShadowToast.getTextOfLatestToast())

        change.findViewById<EditText>(R.id.edit_current_email)!!.setText("old@mail.test")
        tap(send, "Send code")
        val code = change.findViewById<EditText>(R.id.edit_email_code)!!
        // The change sends its code to the new address under the purpose reset_email.
        waitFor("code step") { code.isShown && BackendServer.mailedCode("new@mail.test", "reset_email") != null }
        code.setText(BackendServer.mailedCode("new@mail.test", "reset_email"))
        tap(change.findViewById(R.id.btn_continue)!!, "Continue")
        waitFor("changed and closed") { change.isFinishing }
        assertEquals("new@mail.test", io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.email)
    }

    @Test
    fun theEmailPagesShowTheirTitleAndTheirBackArrowClosesThem() {
        signIn()
        // Each email page is paired with its expected toolbar title.
        for ((page, title) in listOf(BindEmailOrForgotPwdActivity::class.java to R.string.account_email_to_connect, ChangeEmailActivity::class.java to R.string.email_change_email)) {
            val activity = Robolectric.buildActivity(page).setup().get()
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
            assertEquals(app.getString(title), toolbar.title)
            back(toolbar)
            assertTrue(activity.isFinishing)
        }
    }

    /** Settings as the Me tab's row opens it. */
    private fun settingsFromMe(): SettingsActivity {
        val me = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        touch(me.requireView().findViewById<View>(R.id.setting)!!)
        // The Me tab's setting row records an intent on its activity, and settings is built from
        // that intent.
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()
    }

    @Test
    fun settingsShowsItsTitleAndGoesBackAndItsVersionOpensTheAboutPage() {
        val settings = settingsFromMe()
        val toolbar = settings.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals("Settings", toolbar.title)
        // The footer shows the version and build, and tapping it opens About.
        tap(settings.findViewById(R.id.settings_bottomtext)!!, "Version 1.3.2 (e3d30b6f90)")
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // About shows the same two values in its own wording.
        assertEquals("Ver 1.3.2 build e3d30b6f90", about.findViewById<TextView>(R.id.about_version)!!.text.toString())
        touch(about.findViewById<View>(R.id.about_terms)!!)
        assertEquals(links.LinkConstants.SERVICE_TERMS, shadowOf(about).nextStartedActivity.getStringExtra("url"))
        back(about.findViewById(R.id.toolbar)!!)
        waitFor("the About page closes") { about.isFinishing }
        back(toolbar)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun contactUsMailsTheSupportAddressAndCopiesIt() {
        val settings = settingsFromMe()
        touch(settings.findViewById<View>(R.id.about_contact)!!)
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a mailto intent to the support address. The same address is copied to
        // the clipboard.
        assertEquals("mailto:support@joynovel.app", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
        assertEquals("support@joynovel.app", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Settings' Check for updates, answered with the update prompt. */
    private fun updatePrompt(): app.framework.common.ui.dialog.AppUpdateDialog {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        touch(settings.findViewById<View>(R.id.settings_check_update)!!)
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // Assigned inside the wait, which keeps the first update dialog whose view exists.
        var dialog: app.framework.common.ui.dialog.AppUpdateDialog? = null
        waitFor("the update prompt") {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<app.framework.common.ui.dialog.AppUpdateDialog>().firstOrNull { it.view != null }
            dialog != null
        }
        // negative is the Later button and positive is the Update button.
        val (title, content, later, update) = listOf(R.id.title, R.id.content, R.id.negative, R.id.positive).map { dialog!!.requireView().findViewById<TextView>(it)!! }
        waitFor("the prompt is laid out") { update.width > 0 }
        assertTrue("title over the text over the buttons side by side", title.bottom <= content.top && content.bottom <= later.top && later.right <= update.left && later.top == update.top)
        assertEquals(app.getString(R.string.version_dia_positive), update.text.toString())
        // The prompt window must be at least 80% of the screen width in integer pixels. For
        // example, that is 864 of 1080 px.
        assertTrue(dialog!!.dialog!!.window!!.attributes.width >= app.resources.displayMetrics.widthPixels * 8 / 10)
        return dialog!!
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun checkForUpdatesOffersTheNewerVersionToTakeOrLeave() {
        val dialog = updatePrompt()
        assertEquals(app.getString(R.string.version_dia_desc), dialog.requireView().findViewById<TextView>(R.id.content)!!.text.toString())
        // The optional prompt can be dismissed.
        assertTrue(dialog.isCancelable)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun anAppOlderThanTheSupportedVersionMustUpdate() {
        // The real client version is saved so finally can restore it even when an assertion fails.
        val installed = com.elritix.common.network.RequestHeaders.clientVersion
        // A version below the backend's supported one makes the prompt forced.
        com.elritix.common.network.RequestHeaders.clientVersion = "1.1.0" // as an older app sends it
        try {
            val dialog = updatePrompt()
            assertEquals(app.getString(R.string.version_dia_desc_forced), dialog.requireView().findViewById<TextView>(R.id.content)!!.text.toString())
            // A forced prompt cannot be cancelled.
            assertEquals(false, dialog.isCancelable)
        } finally {
            com.elritix.common.network.RequestHeaders.clientVersion = installed
        }
    }
}
