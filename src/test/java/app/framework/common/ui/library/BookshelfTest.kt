package app.framework.common.ui.library

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import group.deny.app.data.worker.WorkScheduler
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.rewards.RewardsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.joynovel.app.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import links.LinkConstants
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The app binds its services to the first address once per process: later classes restart the backend on that port. */
internal fun startBackend() {
    BackendServer.stop()
    val port = BackendServer.start(System.getProperty("shell.test.port")?.toInt() ?: 0)
    System.setProperty("shell.test.port", "$port")
    LinkConstants.baseUrl = "http://127.0.0.1:$port/"
}

/** A test class that runs against the backend stand-in: JUnit runs these before and after the subclass's tests. */
abstract class WithBackend {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() = startBackend()

        @AfterClass @JvmStatic
        fun stop() = BackendServer.stop()
    }
}

/** On a network that is up (Robolectric's is not validated), WorkManager as the app starts it, anew where the one made for an earlier test's application lingers. */
internal fun startWork() {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    if (WorkScheduler.workManager.applicationContext === app) return
    for (f in listOf("sDefaultInstance", "sDelegatedInstance")) WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
    WorkScheduler.workManager = WorkManager.getInstance(app) as WorkManagerImpl
}

internal fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue(what, System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

internal fun <T> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

/** A guest signed in by UUID, as the start's worker does; returns once the app's requests carry the guest's session. */
internal fun signIn() = io { RepositoryProvider.authRepository().loginWithUUID("device-1").blockingGet() }
    .also { user -> waitFor("signed in") { RepositoryProvider.sessionState == user.id } }

/** The main screen past the privacy agreement, on the tab [item]; returns the tab's fragment once it shows. */
internal fun <T : Fragment> mainTab(item: Int, type: Class<T>): T {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME")).setup().get()
    main.findViewById<android.view.View>(R.id.privacy_agree)?.performClick()
    main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = item
    var tab: T? = null
    waitFor("tab shows") {
        tab = (main as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance(type).firstOrNull { it.isResumed && it.isVisible }
        tab != null
    }
    return tab!!
}

@RunWith(RobolectricTestRunner::class)
class BookshelfTest : WithBackend() {
    @Test
    fun shelfShowsItsBookAndManageEntersSelectMode() {
        signIn()
        io { RepositoryProvider.bookShelfRepository().addToDefaultLibrary(1).blockingAwait() }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val root = library.requireView()
        val list = root.findViewById<RecyclerView>(R.id.shelf_list)!!
        waitFor("the shelf shows its book: ${library.getSelectAdapter().data.map { it.book.bookId }}") { library.getSelectAdapter().data.map { it.book.bookId } == listOf(1) }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        waitFor("the book's name shows") { texts(list).contains("Moonlit Harbor") }

        // The toolbar's edit item: the select bar shows
        library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).actionView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, (root.findViewById<android.view.View>(R.id.shelf_select_all)!!.parent as android.view.View).visibility)
    }

    @Test
    fun theMoreSheetsShowChoiceLeavesOnlyUpdatedBooks() {
        signIn()
        io { RepositoryProvider.bookShelfRepository().addToDefaultLibrary(1).blockingAwait() }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        waitFor("the shelf shows its book: ${library.getSelectAdapter().data.map { it.book.bookId }}") { library.getSelectAdapter().data.map { it.book.bookId } == listOf(1) }
        LibraryFragment.showMoreDialog(library, null)
        waitFor("more dialog") { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view != null }
        val more = library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!
        more.requireView().findViewById<android.view.View>(R.id.lib_filters)!!.performClick()
        waitFor("the show choice") { more.childFragmentManager.findFragmentByTag("LibraryFilterDialog")?.view != null }
        more.childFragmentManager.findFragmentByTag("LibraryFilterDialog")!!.requireView()
            .findViewById<android.view.View>(R.id.dialog_library_more_updated_today)!!.performClick()
        waitFor("only updated books show") { library.getSelectAdapter().data.isEmpty() }
    }

    @Test
    fun theCloudsShelfShowsWithoutARefreshAboveTheRecommendedBooks() {
        startWork()
        signIn()
        val shelf = RepositoryProvider.bookShelfRepository()
        // Book 1 is on the cloud shelf, which this device has not pulled yet
        io { shelf.addToDefaultLibrary(1).blockingAwait(); shelf.clearBookShelf() }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val list = library.requireView().findViewById<RecyclerView>(R.id.shelf_list)!!
        waitFor("the pulled book and the recommended ones show: ${texts(list)}") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            texts(list).containsAll(listOf("Moonlit Harbor", "Seven Keys"))
        }
    }

    @Test
    fun theBannerOpensItsOperationsLinkInTheApp() {
        signIn()
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val list = library.requireView().findViewById<RecyclerView>(R.id.shelf_list)!!
        var page: android.view.View? = null
        waitFor("the banner shows its operation: ${library.getSelectAdapter().headerLayoutCount} ${texts(list)}") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            page = list.findViewById<elritix.io.component.widget.BannerView>(R.id.library_recommend_banner)
                ?.let { ((it.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as? android.view.ViewGroup)?.getChildAt(0) }
            page != null
        }
        page!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(RewardsActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
    }
}

internal fun texts(v: android.view.View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
