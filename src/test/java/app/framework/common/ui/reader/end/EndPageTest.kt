/*
 * Tests the end page shown after a book's last chapter, in its own activity. It covers opening the
 * page from the reader, the next-book button handing back to the reader, following the author,
 * rating, the author's other books, the coupon for guests and for signed-in users, sharing,
 * voting, and the error state for an unknown book. There are two ways in: open builds the end
 * activity straight from an intent, while endFromReader buys the last chapter, opens the reader on
 * it and turns past it until the reader starts the end page for a result. list, find and row read
 * the laid-out recommendation list, and guest gives a test a device guest of its own.
 */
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
import app.framework.common.ui.library.scrollTo
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import android.widget.TextView
import app.framework.common.ui.bookdetail.emailSignIn
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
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
import org.robolectric.annotation.Config
import app.framework.common.ui.settings.tap
import app.framework.common.ui.settings.touch

/** The page after a book's last chapter, in its own activity: what to read next, the coupon and sharing. */
@RunWith(RobolectricTestRunner::class)
class EndPageTest : WithBackend() {
    /**
     * The default intent carries only the book id extra.
     */
    private fun open(bookId: Int, intent: Intent = Intent(RuntimeEnvironment.getApplication(), EndActivity::class.java).putExtra("book_id", bookId)): Pair<EndActivity, EndFragment> {
        signIn()
        val host = Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
        return host to host.supportFragmentManager.findFragmentByTag("EndFragment") as EndFragment
    }

    /**
     * The list is measured at 1080 by 4000 and laid out on each call, so its rows exist to be
     * searched.
     */
    private fun list(end: EndFragment) = end.requireView().findViewById<RecyclerView>(R.id.book_end_list)!!.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Depth-first, pre-order search: the root itself first, then each child in index order,
     * returning the first match or null.
     */
    private fun find(root: View, pick: (View) -> Boolean): View? = if (pick(root)) root else
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    /** The reader on [bookId]'s last chapter (bought), turned past it: the end page it opens, as the current user. */
    private fun endFromReader(bookId: Int, last: Int): Triple<WelvaNoFragment, EndActivity, EndFragment> {
        // The last chapter is bought first so it does not open locked, and turning right leads
        // past the book's end.
        io { RepositoryProvider.bookRepository().subscribeChapter(bookId, last).blockingAwait() }
        val app = RuntimeEnvironment.getApplication()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, ReaderActivity.createIntent(app, bookId, last)).setup().get()
            .supportFragmentManager.findFragmentByTag("WelvaNoFragment") as WelvaNoFragment
        waitFor("the last chapter shows") { reader.readerViewModel._page.value?.chapter?.id == last }
        var opened: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Each poll turns the page again and checks for an activity started for result, so the
        // wait ends at the first turn that opens the end page.
        waitFor("the end page opens") { tapRight(reader); opened = shadowOf(reader.requireActivity()).nextStartedActivityForResult; opened != null }
        assertEquals(EndActivity::class.java.name, opened!!.intent.component!!.className)
        // The end activity is built from the reader's own intent, so it shows exactly what the
        // reader handed over.
        val host = Robolectric.buildActivity(EndActivity::class.java, opened!!.intent).setup().get()
        return Triple(reader, host, host.supportFragmentManager.findFragmentByTag("EndFragment") as EndFragment)
    }

    private fun row(end: EndFragment, text: String): View {
        var row: View? = null
        // Matches a text view whose whole text equals the wanted words, so "Follow" does not also
        // match "Following".
        waitFor("'$text' shows") { row = find(list(end)) { it is TextView && it.text.toString() == text }; row != null }
        return row!!
    }

    /** A device guest of its own, with the guest's coins. */
    private fun guest(uuid: String) {
        // Signing out first means the uuid login starts a fresh session.
        io { RepositoryProvider.authRepository().logout() }
        val user = io { RepositoryProvider.authRepository().loginWithUUID(uuid).blockingGet() }
        waitFor("signed in") { RepositoryProvider.sessionState == user.id }
    }

    @Test
    fun turningPastTheLastChapterOpensTheEndPageWhoseReadNowHasTheReaderOpenItsNextBook() {
        guest("end-next")
        val (reader, host, end) = endFromReader(2, 203)
        waitFor("the page shows") { end.requireView().findViewById<Toolbar>(R.id.toolbar)!!.title == "The Dragon's Ledger" }
        waitFor("a recommendation shows") { texts(list(end)).any { "Moonlit Harbor" in it || "Seven Keys" in it } }
        touch(end.requireView().findViewById<View>(R.id.read_now)!!)
        assertTrue(host.isFinishing)
        // The end activity's result is passed back to the reader by hand, which then acts on it.
        shadowOf(reader.requireActivity()).receiveResult(host.intent, shadowOf(host).resultCode, null)
        val next: Intent = shadowOf(reader.requireActivity()).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("ReaderActivity"))
        // The reader must open the recommendation it holds, and never the book that just ended.
        assertEquals(reader.readerViewModel.getRecommendBook()!!.bookId.toInt(), next.getIntExtra("book_id", 0))
        assertTrue(next.getIntExtra("book_id", 0) != 2)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun followingTheAuthorShowsFollowing() {
        io { RepositoryProvider.authRepository().logout() }
        emailSignIn("fan@mail.test")
        val (_, _, end) = endFromReader(1, 104)
        tap(row(end, "Follow").parent as View, "Follow")
        // After the tap, the row must come to read Following.
        row(end, "Following")
        // The user's follow count on the server must become 1.
        assertEquals(1, io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.followAuthorNumber)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aFinishedBookIsRatedFromItsEndPage() {
        guest("end-rate")
        val (_, _, end) = endFromReader(1, 104)
        touch(scrollTo(end.requireView().findViewById(R.id.book_end_list)!!) { it is TextView && it.text.toString() == "Rate this book" })
        var rate: RateDialog? = null
        waitFor("the rating shows") { rate = end.childFragmentManager.findFragmentByTag("RateDialog") as RateDialog?; rate?.view != null }
        // A luminance below 0.5 means the title text is dark.
        assertTrue("dark text on the white dialog", android.graphics.Color.luminance(rate!!.requireView().findViewById<TextView>(R.id.rate_title)!!.currentTextColor) < 0.5f)
        val stars = rate!!.mBinding.scoreView.binding.ratingBar
        // The listener is called directly with 5 stars and fromUser set to true.
        stars.onRatingBarChangeListener.onRatingChanged(stars, 5f, true)
        waitFor("the score is posted") { io { RepositoryProvider.bookRepository().getBookScore(1).blockingGet() }.storyDevelopment == 5 }
    }

    @Test
    fun theAuthorsOtherBooksOpenFromTheEndPage() {
        guest("end-author")
        val (_, host, end) = endFromReader(1, 104)
        touch(row(end, "More by Ada Reyes"))
        val books = Robolectric.buildActivity(SameAuthorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("the author's other book shows") { texts(books.window.decorView).contains("Seven Keys") }
        // One of the two books must show and the other must not.
        assertTrue("Moonlit Harbor" !in texts(books.window.decorView))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun couponShowsItsPremiumAndAGuestIsSentToSignIn() {
        val (host, end) = open(1)
        val button = scrollTo(end.requireView().findViewById(R.id.book_end_list)!!) { it.id == R.id.end_coupon_button }
        // Any text containing 50 counts as the premium being shown.
        assertTrue(texts(end.requireView()).any { "50" in it })
        touch(button)
        val next: Intent = shadowOf(host).nextStartedActivity
        // The coupon tap must start the login screen rather than credit anything.
        assertTrue(next.component!!.className.endsWith("LoginActivity"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aSignedInReadersCouponIsCredited() {
        io { RepositoryProvider.authRepository().logout() }
        emailSignIn("coupon@mail.test")
        val (_, _, end) = endFromReader(1, 104)
        tap(scrollTo(end.requireView().findViewById(R.id.book_end_list)!!) { it.id == R.id.end_coupon_button }, "Claim")
        // Claiming must add 50 premium to the account.
        waitFor("the coupon's premium is credited") { io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.premium == 50 }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun shareOpensTheShareSheetWithTheBook() {
        val (_, end) = open(2)
        val share = scrollTo(end.requireView().findViewById(R.id.book_end_list)!!) { it.id == R.id.end_book_share }
        touch(share)
        waitFor("the share sheet shows") {
            // The share sheet must get the book's title as its title argument.
            end.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull()?.arguments?.getString("title") == "The Dragon's Ledger"
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun voteOpensTheGiftSheetOnItsVotePage() {
        val (_, end) = open(2)
        val vote = scrollTo(end.requireView().findViewById(R.id.book_end_list)!!) { it.id == R.id.end_book_vote }
        touch(vote)
        waitFor("the vote page shows") {
            end.childFragmentManager.fragments.filterIsInstance<app.framework.common.ui.gift.GiftsPackVoteFragmentDialog>().firstOrNull()
                ?.childFragmentManager?.fragments?.any { it is app.framework.common.ui.gift.GiftVoteFragment && it.isResumed } == true
        }
    }

    @Test
    fun aBookTheServerDoesNotKnowShowsTheErrorState() {
        val (_, end) = open(99)
        val status = end.requireView().findViewById<StatusLayout>(R.id.book_end_list_status)!!
        // Book 99 is one the server does not know, so the list's status must turn to the error
        // state.
        waitFor("the error state shows") { status.state == StatusLayout.State.ERROR }
    }
}
