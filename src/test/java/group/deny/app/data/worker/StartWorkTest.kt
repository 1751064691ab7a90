/*
 * Checks what the work enqueued at app start leaves behind, by launching MainActivity with its
 * HOME intent. SplashActWorker's result shows up as the splash operation on the next
 * SplashActivity start. Agreeing to the privacy prompt signs in a guest, whose shelf gets books 1
 * and 2 from InitBookshelfWorker, while the list from NewUserRecommendWorker stays readable with
 * the server down.
 */
package group.deny.app.data.worker

import app.framework.common.ui.library.WithBackend
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.window.SplashScreenView
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.work.WorkInfo
import app.book.model.Recommend
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.splash.SplashActivity
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The work the start enqueues, seen through what it leaves: the next start's splash operation, a new guest's first books. */
@RunWith(RobolectricTestRunner::class)
class StartWorkTest : WithBackend() {
    @Before
    fun work() = startWork()

    /**
     * Passes once any work with the tag has SUCCEEDED, even if an earlier attempt with that tag
     * did not.
     */
    private fun succeeded(tag: String) = waitFor("$tag succeeds") {
        WorkScheduler.workManager.getWorkInfosByTag(tag).get().any { it.state == WorkInfo.State.SUCCEEDED }
    }

    /**
     * setup takes the activity through create, start, resume and visible before it is returned.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME")).setup().get()

    @Test
    fun theHomePageKeepsTheSplashOperationThatTheNextStartShows() {
        home()
        succeeded("SplashActWorker")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the system's splash view as Android 12+ hands it over (Robolectric makes none)
        val view = SplashScreenView::class.java.getConstructor(Context::class.java).newInstance(splash)
        val provider = SplashScreenViewProvider::class.java.getDeclaredConstructor(SplashScreenView::class.java, Activity::class.java).newInstance(view, splash)
        // Ending the splash through the handler must leave the splash_active image in the layout
        // and start no other activity.
        UiCallbackHandler(splash, 0).onSplashScreenExit(provider)
        assertNotNull(splash.findViewById<ImageView>(R.id.splash_active))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aNewGuestStartsWithTheFirstShelfAndKeepsTheNewUserBooks() {
        val main = home()
        main.findViewById<View>(R.id.privacy_agree)!!.performClick()
        // A session state above 0 marks the guest as signed in.
        waitFor("the guest signs in") { RepositoryProvider.sessionState > 0 }
        succeeded("InitBookshelfWorker")
        succeeded("NewUserRecommendWorker")
        // The ids are sorted so the check does not depend on shelf order.
        assertEquals(listOf(1, 2), io { RepositoryProvider.bookShelfRepository().getBookShelf().blockingFirst().map { it.id }.sorted() })
        // The shelf's first-install recommendation shows once the guest is in: its books go on no shelf of user 0
        waitFor("the recommendation shows") { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it.childFragmentManager.findFragmentByTag("RecommondBooksDialog") != null } }
        // User 0 must have no books on the shelf.
        assertEquals(0, io { RepositoryProvider.bookShelfRepository().repository.database.databaseHolder.database.bookShelfDao().getShelfCount(0) })
        // kept: read back with the server gone
        BackendServer.stop()
        // With the server stopped, the recommendation can only come from what was stored earlier.
        val kept = RepositoryProvider.recommendRepository().getRecommendWithCache("open_new_user_books", null, null).blockingFirst() as Recommend
        // The backend starts again before the check, so it is running whatever the assertion does.
        startBackend()
        assertEquals(listOf(1, 3), kept.data.map { it.id })
    }
}
