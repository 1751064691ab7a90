package app.framework.common.ui.reader.end

import app.framework.common.ui.library.WithBackend
import app.framework.common.widgets.StatusLayout
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader.openReader
import app.framework.common.ui.reader.tapRight
import app.framework.common.ui.share.ShareDialogFragment
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page after a book's last chapter, in its own activity: what to read next, the coupon and sharing. */
@RunWith(RobolectricTestRunner::class)
class EndPageTest : WithBackend() {
    private fun open(bookId: Int, intent: Intent = Intent(RuntimeEnvironment.getApplication(), EndActivity::class.java).putExtra("book_id", bookId)): Pair<EndActivity, EndFragment> {
        signIn()
        val host = Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
        return host to host.supportFragmentManager.findFragmentByTag("EndFragment") as EndFragment
    }

    private fun list(end: EndFragment) = end.requireView().findViewById<RecyclerView>(R.id.book_end_list)!!.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun find(root: View, pick: (View) -> Boolean): View? = if (pick(root)) root else
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    @Test
    fun turningPastTheLastChapterOpensTheEndPageAndReadNowOpensTheFirstUnreadRecommendation() {
        signIn()
        io { RepositoryProvider.bookRepository().subscribeChapter(2, 203).blockingAwait() }
        val (_, reader) = openReader(2, 203, "device-1")
        tapRight(reader)
        val opened: Intent = shadowOf(reader.requireActivity()).nextStartedActivity
        assertEquals(EndActivity::class.java.name, opened.component!!.className)
        val (host, end) = open(0, opened)
        waitFor("the page shows") { end.requireView().findViewById<Toolbar>(R.id.toolbar)!!.title == "The Dragon's Ledger" }
        waitFor("a recommendation shows") { texts(list(end)).any { "Moonlit Harbor" in it || "Seven Keys" in it } }
        end.requireView().findViewById<View>(R.id.read_now)!!.performClick()
        val next: Intent = shadowOf(host).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("ReaderActivity"))
        assertEquals(end.viewModel.page.value!!.books.first().id, next.getIntExtra("book_id", 0))
        assertTrue(next.getIntExtra("book_id", 0) != 2)
    }

    @Test
    fun couponShowsItsPremiumAndAGuestIsSentToSignIn() {
        val (host, end) = open(1)
        var button: View? = null
        waitFor("the coupon shows") { button = find(list(end)) { it.id == R.id.end_coupon_button }; button != null }
        assertTrue(texts(list(end)).any { "50" in it })
        button!!.performClick()
        val next: Intent = shadowOf(host).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("LoginActivity"))
    }

    @Test
    fun shareOpensTheShareSheetWithTheBook() {
        val (_, end) = open(2)
        var share: View? = null
        waitFor("the actions show") { share = find(list(end)) { it.id == R.id.end_book_share }; share != null }
        share!!.performClick()
        waitFor("the share sheet shows") {
            end.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull()?.arguments?.getString("title") == "The Dragon's Ledger"
        }
    }

    @Test
    fun aBookTheServerDoesNotKnowShowsTheErrorState() {
        val (_, end) = open(99)
        val status = end.requireView().findViewById<StatusLayout>(R.id.book_end_list_status)!!
        waitFor("the error state shows") { status.state == StatusLayout.State.ERROR }
    }
}
