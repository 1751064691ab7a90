package app.framework.common.ui.splash

import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.MatrixApplication
import app.framework.common.ui.main.MainActivity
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

/** The start as Android makes it: the launcher, the privacy agreement, then each tab of the main screen (saved as a PNG). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : WithBackend() {
    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start").mkdirs()
        File("target/start/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherOpensTheMainScreenWhoseFourTabsShowTheBackendsData() {
        val app = RuntimeEnvironment.getApplication() as MatrixApplication
        startWork()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Robolectric has no system splash window, so the test ends it as the system would: through the exit listener.
        val provider = SplashScreenViewProvider::class.java.getDeclaredConstructor(Activity::class.java).newInstance(splash)
        UiCallbackHandler(splash, 0).onSplashScreenExit(provider)
        var next: android.content.Intent? = null
        waitFor("the launcher opens the home page") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals("open.page.HOME", next!!.action)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        main.findViewById<android.view.View>(R.id.privacy_agree)!!.performClick()
        val fragments = (main as FragmentActivity).supportFragmentManager
        waitFor("the agreement closes") { fragments.findFragmentByTag("PrivacyAgreementFragment") == null }
        val nav = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!
        assertEquals(4, nav.menu.size())
        val tabs = fragments.findFragmentByTag("MainFragment")!!.childFragmentManager
        // Each tab and a text it shows: the store's books and the genres come from the backend.
        val shows = listOf("bookshelf" to "", "discover" to "Moonlit Harbor", "genres" to "Romance", "user" to "Coins")
        // past the agreement, the guest's sign-in work brings the guest's 30 coins to the Me tab
        waitFor("the guest signs in") { RepositoryProvider.sessionState > 0 }
        for ((i, tab) in shows.withIndex()) {
            nav.selectedItemId = nav.menu.getItem(i).itemId
            waitFor("tab ${tab.first} shows '${tab.second}'") {
                val view = tabs.findFragmentByTag(tab.first)?.takeIf { it.isResumed }?.view
                view != null && texts(view).any { tab.second in it }
            }
            save(main, tab.first)
        }
        waitFor("the Me tab shows the guest's coins") { texts(tabs.findFragmentByTag("user")!!.requireView()).contains("30") }
        save(main, "user")
    }
}
