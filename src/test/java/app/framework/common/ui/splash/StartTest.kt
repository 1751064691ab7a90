/*
 * Robolectric tests of the app's start, run with native graphics so that screens can be drawn to
 * PNG files under target/start. The main test follows the launcher intent into the splash activity
 * and ends the splash through the exit callback the system would call. It builds the home screen
 * from the started intent, accepts the privacy agreement, then selects each of the four bottom
 * tabs until the backend's data shows. Other tests cover a fresh guest's splash operation, an
 * attribution deep link, a VIP's daily reward and the operation dialogs. They share newGuest and
 * splashOfNewGuest, the latter calling startWork before signing the guest in.
 */
package app.framework.common.ui.splash

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.library.io
import app.framework.common.ui.library.mainTab
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.MatrixApplication
import app.framework.common.ui.main.MainActivity
import app.framework.common.SdkManager
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.rewards.RewardsActivity
import server.BackendServer
import app.framework.common.actiondialog.ActionDialogWorker
import group.deny.app.data.worker.WorkScheduler
import app.framework.common.ui.mine.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.joynovel.app.R
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.startWork
import app.framework.common.injection.RepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import app.framework.common.ui.settings.touch

/** The start as Android makes it: the launcher, the privacy agreement, then each tab of the main screen (saved as a PNG). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : WithBackend() {
    /**
     * Draws the window's decor view into an ARGB bitmap of its current size and writes it as a PNG
     * named after the tab. The view must already be laid out, since a zero width or height makes
     * createBitmap throw.
     */
    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs does nothing when the folder exists, so a second save under the same name
        // overwrites the file.
        File("target/start").mkdirs()
        File("target/start/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherOpensTheMainScreenWhoseFourTabsShowTheBackendsData() {
        val app = RuntimeEnvironment.getApplication() as MatrixApplication
        startWork()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Without this call the splash never ends under Robolectric, and the launcher does not
        // move on.
        exitSplash(splash)
        // An operation kept for the user shows first: its countdown's tap skips it
        splash.findViewById<android.view.View>(R.id.splash_countdown)?.let { touch(it) }
        var next: android.content.Intent? = null
        // The home intent is started some time after setup, so its arrival is polled instead of
        // read once.
        waitFor("the launcher opens the home page") { next = shadowOf(app).nextStartedActivity; next != null }
        // The launcher opens home by its action, not by naming a class.
        assertEquals("open.page.HOME", next!!.action)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        touch(main.findViewById<android.view.View>(R.id.privacy_agree)!!)
        val fragments = (main as FragmentActivity).supportFragmentManager
        // Tab checks wait until the fragment tagged PrivacyAgreementFragment is gone.
        waitFor("the agreement closes") { fragments.findFragmentByTag("PrivacyAgreementFragment") == null }
        // Once the agreement is accepted, the backend must have received both the app_id and the
        // ad_convert install reports, in any order.
        waitFor("the install's reports are taken") { BackendServer.installReports.map { it["report"] }.containsAll(listOf("app_id", "ad_convert")) }
        val nav = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!
        assertEquals(4, nav.menu.size())
        val tabs = fragments.findFragmentByTag("MainFragment")!!.childFragmentManager
        // Each tab and a text it shows: the store's books and the genres come from the backend.
        val shows = listOf("bookshelf" to "", "discover" to "Moonlit Harbor", "genres" to "Romance", "user" to "Coins")
        // past the agreement, the guest's sign-in work brings the guest's 30 coins to the Me tab
        waitFor("the guest signs in") { RepositoryProvider.sessionState > 0 }
        // The pairs follow the menu order, so index i selects the i-th menu item.
        for ((i, tab) in shows.withIndex()) {
            nav.selectedItemId = nav.menu.getItem(i).itemId
            waitFor("tab ${tab.first} shows '${tab.second}'") {
                // A tab's fragment counts only once it is resumed, so a fragment still being
                // created is not mistaken for the visible one.
                val view = tabs.findFragmentByTag(tab.first)?.takeIf { it.isResumed }?.view
                view != null && texts(view).any { tab.second in it }
            }
            save(main, tab.first)
        }
        // The 30 coins can reach the Me tab after its other texts, so they are awaited on their
        // own. The second save then overwrites user.png.
        waitFor("the Me tab shows the guest's coins") { texts(tabs.findFragmentByTag("user")!!.requireView()).contains("30") }
        save(main, "user")
    }

    /** Robolectric has no system splash window, so the test ends it as the system would: through the exit listener, with a splash view of the kind before Android 12. */
    private fun exitSplash(splash: SplashActivity) {
        // Reflection builds the provider and its inner ViewImpl around the splash activity, since
        // no system splash exists to supply them.
        val provider = SplashScreenViewProvider::class.java.getDeclaredConstructor(Activity::class.java).newInstance(splash)
        val view = Class.forName("androidx.core.splashscreen.SplashScreenViewProvider\$ViewImpl").getDeclaredConstructor(Activity::class.java)
            .apply { isAccessible = true }.newInstance(splash)
        // ViewImpl keeps its splash view in a lazy delegate. Setting that delegate to a ready
        // FrameLayout gives the exit code a view even without a system window.
        view.javaClass.getDeclaredField("_splashScreenView\$delegate").apply { isAccessible = true }.set(view, lazyOf(android.widget.FrameLayout(splash)))
        SplashScreenViewProvider::class.java.getDeclaredField("impl").apply { isAccessible = true }.set(provider, view)
        // Calls the handler's exit callback directly with the prepared provider, as the system
        // would at the end of its splash.
        UiCallbackHandler(splash, 0).onSplashScreenExit(provider)
    }

    /** Signs in a guest of another device, as a new user of this one. */
    private fun newGuest(device: String) {
        // Logging out first makes loginWithUUID sign in under the given device id instead of
        // keeping the current session. The returned user's id is what the session state is
        // compared against.
        val user = io { RepositoryProvider.authRepository().run { logout(); loginWithUUID(device).blockingGet() } }
        // sessionState holds the signed-in user's id, so equality means the repository has
        // switched to this guest.
        waitFor("signed in") { RepositoryProvider.sessionState == user.id }
    }

    /** The launcher at the next start of a new guest, once the guest's splash operation is kept, past the system splash. */
    private fun splashOfNewGuest(device: String): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        startWork()
        newGuest(device)
        val cache = RepositoryProvider.store.cache
        // The operation is cached under a key built from the cache language, "act_splash" and the
        // user id. With an empty default, the wait lasts until this guest's own entry is
        // non-blank.
        waitFor("the guest's splash operation is kept") { cache.getString("${cache.getLanguage()}:act_splash:${RepositoryProvider.sessionState}", "").isNotBlank() }
        // The launcher is started again only once the entry is cached, so this start is the one
        // that finds it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        exitSplash(splash)
        return splash
    }

    @Test
    fun theSplashOperationKeptForTheNewGuestShowsAndCountsDownAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val splash = splashOfNewGuest("device-splash")
        val count = splash.findViewById<android.widget.TextView>(R.id.splash_countdown_num)!!
        assertEquals("3", count.text.toString())
        // The countdown starts at 3. One second of looper time brings it to 2, and two more
        // seconds bring it to the end, when the launcher opens home by itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("2", count.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals("open.page.HOME", shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun theSplashOperationsPictureOpensItsLinkOverTheHomePage() {
        val app = RuntimeEnvironment.getApplication()
        val splash = splashOfNewGuest("device-splash-link")
        // A short idle lets the picture lay out before its size is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val picture = splash.findViewById<android.view.View>(R.id.splash_active)!!
        assertTrue(picture.width > 0 && picture.height > 0)
        touch(picture)
        val link = shadowOf(app).nextStartedActivity!!
        // Resolving the intent through the package manager checks which activity the link reaches.
        // The home intent is started right after it, so the link page opens over home.
        assertEquals(RewardsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        assertEquals("open.page.HOME", shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun anAttributionLinkOpensItsPageFromTheHomeScreenOnce() {
        val app = RuntimeEnvironment.getApplication() as MatrixApplication
        // The attribution SDK hands in the link of the campaign that brought the user
        SdkManager.handleDeepLink("joynovel://app/lottery", "ads", true, app)
        // The home screen is created only after the link has been handed in, and picks the link up
        // on creation.
        val main = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent("open.page.HOME")).setup().get()
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(RewardsActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        // Recreating the home screen must not start the link again, since it is consumed once.
        main.recreate()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aVipsDailyRewardIsClaimedAsTheHomeOpensAndShown() {
        startWork()
        newGuest("device-vip")
        val auth = RepositoryProvider.authRepository()
        io { auth.sendEmailCode("vip@mail.test", "bind").blockingGet(); auth.setEmail("vip@mail.test", BackendServer.mailedCode("vip@mail.test", "bind")!!).blockingGet() }
        io { auth.sendEmailCode("vip@mail.test", "login").blockingGet(); auth.logout() }
        io { auth.loginWithEmailCode("vip@mail.test", BackendServer.mailedCode("vip@mail.test", "login")!!).blockingGet() }
        waitFor("signed in by e-mail") { RepositoryProvider.isVip }
        // A paid subscription, which billing (not rebuilt) never completes
        BackendServer.grantVip(RepositoryProvider.sessionState, 30)
        // The library tab sits inside the home fragment, and the reward dialog is added to that
        // parent's child fragments.
        val home = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java).requireParentFragment()
        waitFor("the reward shows") { home.childFragmentManager.findFragmentByTag("VipDailyRewardSuccessfulDialog")?.view != null }
        assertTrue(texts(home.childFragmentManager.findFragmentByTag("VipDailyRewardSuccessfulDialog")!!.requireView()).contains("+20 bonus coins for Gold members"))
    }

    @Test
    fun theOperationDialogsOfANewUserAreFetchedAndShowOnTheirPage() {
        val app = RuntimeEnvironment.getApplication() as MatrixApplication
        startWork()
        // Lists the WorkManager jobs tagged with the dialog worker's class name, queried afresh on
        // each poll.
        val fetches = { WorkScheduler.workManager.getWorkInfosByTag(ActionDialogWorker::class.java.name).get() }
        // The start's own fetch is let finish first, so the later check sees the new user's
        // result. all() is also true when no job exists.
        waitFor("the start's fetch of the dialogs ends") { fetches().all { it.state.isFinished } }
        newGuest("device-dialogs")
        // actionData records which session its dialogs belong to, so equality means the new
        // guest's dialogs have arrived.
        waitFor("the new user's dialogs are fetched") { app.actionData?.sessionState == RepositoryProvider.sessionState }
        // The Me tab is the page that shows the dialog.
        mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        waitFor("the dialog shows") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).contains("Welcome gift"))
    }
}
