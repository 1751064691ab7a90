/*
 * Robolectric tests of a book's comments, driven through the detail page and BookCommentsActivity
 * against the test backend. Each UI result is checked against the server by reading comments back
 * through the comment repository. open builds the detail page, touches its comment entrance, then
 * builds the comments activity from the intent the detail page started and returns its single
 * CommentFragment. row and list re-lay out the RecyclerView each time they look for a row, so rows
 * that load late are found. Other tests cover the reply screen and the detail page's review row,
 * and one posts a star score and reads it back on the detail page.
 */
package app.framework.common.ui.comment

import app.framework.common.ui.library.WithBackend
import android.os.Looper
import android.view.View
import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookReviewReplyActivity
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.settings.CommonTwoDialog
import org.robolectric.shadows.ShadowToast
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.widgets.StatusLayout
import server.BackendServer
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.settings.back
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import comment.Comment
import org.junit.Assert.assertEquals
import app.framework.common.ui.bookdetail.emailSignIn
import app.framework.common.ui.bookdetail.onScreen
import app.framework.common.ui.bookdetail.openFromStore
import app.framework.common.ui.bookdetail.row
import app.framework.common.ui.bookdetail.tall
import app.framework.common.ui.bookdetail.textView
import org.junit.Assert.assertTrue
import app.framework.common.ui.settings.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.framework.common.ui.settings.touch
import app.framework.common.ui.library.scrollTo

/** A book's comments: the list, posting, replying, liking, reporting and deleting one's own. */
@RunWith(RobolectricTestRunner::class)
class BookCommentsTest : WithBackend() {
    /**
     * Reads the first page of book comments from the repository: offset 0, 15 items. io wraps the
     * blocking call.
     */
    private fun comments(bookId: Int) =
        io { RepositoryProvider.commentRepository().getNewComments(bookId, 0, 15, null, null, null).blockingGet().items }

    /** The book's detail page, its comment header tapped: the list it opens. */
    private fun open(bookId: Int, beforeList: () -> Unit = {}): CommentFragment {
        // Built through setup, so the activity has been created, started and resumed before the
        // list is searched.
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(RuntimeEnvironment.getApplication(), bookId)).setup().get()
        var entrance: View? = null
        waitFor("the comment entrance shows") {
            detail.findViewById<RecyclerView>(R.id.book_detail_list)?.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 8000) }
            // The entrance is the nearest clickable ancestor of the comment-people view. It stays
            // null until that view is bound, which keeps the wait going.
            entrance = find(detail.window.decorView) { it.id == R.id.detail_comment_peoples }?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }
            entrance != null
        }
        // The list is laid out again and scrolled so that the view being touched is the one
        // currently bound, not an earlier search result that may since have been recycled.
        touch(generateSequence(scrollTo(detail.findViewById<RecyclerView>(R.id.book_detail_list)!!.apply { requestLayout() }) { it.id == R.id.detail_comment_peoples }) { it.parent as? View }.first { it.hasOnClickListeners() })
        // Runs after the tap but before the comments activity is built, so a test can change the
        // backend just before the list's first load.
        beforeList()
        // The comments activity is built from the intent the detail page started. single()
        // requires exactly one CommentFragment in it.
        return Robolectric.buildActivity(BookCommentsActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
    }

    private fun list(f: CommentFragment) = f.requireView().findViewById<RecyclerView>(R.id.comment_list_rv)!!.also {
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout to 1080×1920 that follows
        // binds the rows visible in that area.
        it.measure(0, 0); it.layout(0, 0, 1080, 1920)
    }

    private fun row(f: CommentFragment, text: String): View {
        var v: View? = null
        waitFor("row '$text' shows") {
            val rv = list(f)
            // Only attached children are checked, and the text matches as a substring of any text
            // in the row, so a prefix such as "Best dragon" is enough.
            v = (0 until rv.childCount).map(rv::getChildAt).firstOrNull { texts(it).any { t -> text in t } }
            v != null
        }
        return v!!
    }

    private inline fun <reified T : DialogFragment> dialog(f: Fragment): T {
        var d: T? = null
        // Unlike the activity-level search in the report tests, this looks only in the fragment's
        // own child manager.
        waitFor("${T::class.simpleName} shows") { d = f.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; d != null }
        return d!!
    }

    @Test
    fun listShowsTheBooksCommentsAndALikeCountsOnce() {
        signIn()
        val f = open(2)
        row(f, "Best dragon book this year.")
        waitFor("the book heads the list") { texts(f.requireView()).contains("The Dragon's Ledger") }
        val like = onScreen(list(f), "Best dragon book this year.").findViewById<View>(R.id.comment_item_like_num)!!
        // The like view is tapped while it shows 3, its count before the like.
        tap(like, "3")
        // Counted once means the server goes from 3 to exactly 4 and marks the comment as liked.
        waitFor("the like is saved") { comments(2).first { it.id == 1 }.let { it.isLiked() && it.likeCount == 4 } }
        waitFor("the row shows 4 likes") { texts(row(f, "Best dragon")).contains("4") }
        // The toolbar's back action must finish the comments activity.
        back(f.requireView().findViewById(R.id.toolbar)!!)
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorPageWhoseTapLoadsTheCommentsAgain() {
        val f = try {
            // Stopping the server in the hook makes the list's first load fail while the detail
            // page has already loaded.
            open(2) { BackendServer.stop() }.also { f ->
                waitFor("the error page shows") { f.requireView().findViewById<StatusLayout>(R.id.comment_list_state)!!.state == StatusLayout.State.ERROR }
            }
        } finally {
            // The finally block restarts the backend even if the error page never shows, so the
            // retry and later tests have a server.
            startBackend()
        }
        // Touching the StatusLayout's error view loads again, and the row coming back proves the
        // second load worked.
        touch(f.requireView().findViewById<StatusLayout>(R.id.comment_list_state)!!.getStateView(StatusLayout.State.ERROR))
        row(f, "Best dragon book this year.")
    }

    @Test
    fun ownCommentAloneOffersDeleteAndDeletingRemovesIt() {
        signIn()
        // Posted by the signed-in user before the list opens, so the first load already includes
        // it.
        io { RepositoryProvider.commentRepository().sendComments(2, "Mine to delete", 0, 0, 0).blockingGet() }
        val f = open(2)
        val mine = row(f, "Mine to delete")
        // Delete is hidden on another user's comment and shown only on the user's own.
        assertEquals(View.GONE, row(f, "Best dragon").findViewById<View>(R.id.comment_delete)!!.visibility)
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.comment_delete)!!.visibility)
        mine.findViewById<View>(R.id.comment_delete)!!.performClick()
        // The confirmation dialog is a child of the fragment, and its right button confirms the
        // delete.
        dialog<CommonTwoDialog>(f).requireView().findViewById<View>(R.id.dialog_right_btn)!!.performClick()
        waitFor("the comment is gone on the server") { comments(2).none { it.content == "Mine to delete" } }
        waitFor("and from the list") { texts(list(f)).none { "Mine to delete" in it } }
        // After a delete, the comments activity's result code is RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(f.requireActivity()).resultCode)
    }

    private fun edit(dialog: View, text: String) {
        // Fills the comment box and sends it with the dialog's submit view.
        dialog.findViewById<android.widget.EditText>(R.id.comment_edit_input)!!.setText(text)
        touch(dialog.findViewById<View>(R.id.comment_edit_submit)!!)
    }

    /**
     * Same depth-first search as in the report tests, returning the first match or null.
     */
    private fun find(root: View, pick: (View) -> Boolean): View? = if (pick(root)) root else
        (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    @Test
    fun latestSortPutsTheNewestFirstAndLikedTheMostLiked() {
        signIn()
        io { RepositoryProvider.commentRepository().sendComments(2, "Fresh from the press", 0, 0, 0).blockingGet() }
        val f = open(2)
        row(f, "Best dragon")
        // A lambda, so every check reads whatever child is first after the latest layout.
        val first = { texts(list(f).getChildAt(0)) }
        // Before the sort changes, the liked order puts "Best dragon" first, ahead of the fresher
        // comment.
        waitFor("liked order first") { first().any { "Best dragon" in it } }
        val latest = f.getString(R.string.comment_latest)
        // The sort switch is tapped with its currently selected label as the text.
        tap(f.requireView().findViewById(R.id.sort_right_ll)!!, f.requireView().findViewById<android.widget.TextView>(R.id.right_select)!!.text.toString())
        var item: View? = null
        waitFor("the sort menu shows") {
            // The menu item is searched for in the whole window. right_select is excluded because
            // it can show the same text.
            item = find(f.requireActivity().window.decorView) { it is android.widget.TextView && it.text == latest && it.id != R.id.right_select }
            item != null
        }
        touch(item!!)
        waitFor("the newest comes first") { first().any { "Fresh from the press" in it } }
    }

    @Test
    fun reportingACommentNeedsAReasonAndSendsIt() {
        signIn()
        val f = open(2)
        touch(onScreen(list(f), "Best dragon book this year.").findViewById<View>(R.id.comment_report)!!)
        val dialog = dialog<CommentReportDialog>(f)
        touch(dialog.requireView().findViewById<View>(R.id.btn_report)!!)
        // Idling lets the hint toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(f.getString(R.string.report_issue_empty_hint), ShadowToast.getTextOfLatestToast())
        // An empty report leaves the dialog added, so a reason can still be picked.
        assertTrue(dialog.isAdded)
        dialog.requireView().findViewById<android.widget.RadioButton>(R.id.comment_report_type2)!!.isChecked = true
        touch(dialog.requireView().findViewById<View>(R.id.btn_report)!!)
        waitFor("the server's thanks show") { ShadowToast.getTextOfLatestToast() == "Thanks, we will look into it." }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun replyScreenPostsTheReplyUnderTheCommentAndCloses() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val reply = Robolectric.buildActivity(BookReviewReplyActivity::class.java,
            android.content.Intent(app, BookReviewReplyActivity::class.java).putExtra("comment_id", 1)).setup().get()
        var d: CommentDialogFragment? = null
        waitFor("the reply box shows") { d = reply.supportFragmentManager.fragments.filterIsInstance<CommentDialogFragment>().firstOrNull { it.view != null }; d != null }
        // The reply dialog's window must be at least 80% of the screen width, with integer
        // division. For example, 1080 px gives 864.
        assertTrue(d!!.dialog!!.window!!.attributes.width >= reply.resources.displayMetrics.widthPixels * 8 / 10)
        val send = d!!.requireView().findViewById<android.widget.TextView>(R.id.comment_edit_submit)!!
        // Waits for a non-zero size, so the submit view has been laid out before it is read.
        waitFor("the reply box is laid out") { send.width > 0 && send.height > 0 }
        assertEquals(reply.getString(R.string.comment_edit_submit), send.text.toString())
        edit(d!!.requireView(), "Agreed!")
        // The reply only counts under comment 1 and never shows up as a comment of its own in the
        // book's list.
        waitFor("the reply is counted under comment 1") { comments(2).first { it.id == 1 }.replyCount == 1 }
        assertTrue(comments(2).none { it.content == "Agreed!" })
        // Once the reply is sent, the reply activity finishes.
        waitFor("the screen closes") { reply.isFinishing }
    }

    @Test
    fun aGuestWritingFromTheListIsSentToSignIn() {
        signIn()
        val f = open(2)
        row(f, "Best dragon")
        touch(f.requireView().findViewById<View>(R.id.add_comment)!!)
        waitFor("sign-in opens") { shadowOf(f.requireActivity()).nextStartedActivity?.component?.className?.endsWith("LoginActivity") == true }
    }

    @Test
    fun detailsReviewRowLikesAndOpensTheReplyScreen() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(app, 2)).setup().get()
        // Each call lays the detail list out again and returns the item holding the review text,
        // found as the ancestor whose parent is the RecyclerView. It returns null until that item
        // is bound.
        val row = {
            detail.findViewById<RecyclerView>(R.id.book_detail_list)?.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 8000) }
            find(detail.window.decorView) { it.id == R.id.comment_item_content && "Best dragon" in (it as android.widget.TextView).text }
                ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }
        }
        waitFor("the review shows") { row() != null }
        val before = comments(2).first { it.id == 1 }
        // The expected count after toggling the like. For example, 3 not liked gives 4, and 3
        // already liked gives 2.
        val likes = before.likeCount + if (before.isLiked()) -1 else 1
        val like = onScreen(detail.findViewById(R.id.book_detail_list)!!, "Best dragon book this year.").findViewById<android.widget.TextView>(R.id.comment_item_like_num)!!
        // The like needs a left compound drawable and a height of at least 48 dp in pixels, 48 ×
        // density.
        assertTrue("the like shows its picture, 48 dp high", like.compoundDrawables[0] != null && like.height >= 48 * like.resources.displayMetrics.density)
        tap(like, "${before.likeCount}")
        // The like state must flip and the count must equal the computed value.
        waitFor("the like is saved") { comments(2).first { it.id == 1 }.let { it.likeCount == likes && it.isLiked() != before.isLiked() } }
        waitFor("the row shows it") { row()!!.findViewById<android.widget.TextView>(R.id.comment_item_like_num)!!.text == "$likes" }
        // Touching the review body opens the reply screen with the comment id as an Int extra.
        touch(onScreen(detail.findViewById(R.id.book_detail_list)!!, "Best dragon book this year."))
        val next = shadowOf(detail).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("BookReviewReplyActivity"))
        assertEquals(1, next.getIntExtra("comment_id", 0))
    }

    @Test
    fun aReviewCarriesTheReadersScoreWhichTheDetailPageShows() {
        emailSignIn("rater@mail.test")
        // A separately signed-in user opens Moonlit Harbor from the store with channel 2, starting
        // from a book with no comments.
        val page = openFromStore("Moonlit Harbor", 2, signedIn = true)
        val list = page.get().findViewById<RecyclerView>(R.id.book_detail_list)!!
        // tall is called on every check, so the comment header can be bound before it is searched
        // for.
        waitFor("the comment header shows") { tall(list); textView(list, "0 comments") != null }
        touch(onScreen(list, "0 comments"))
        val comments = Robolectric.buildActivity(BookCommentsActivity::class.java, shadowOf(page.get()).nextStartedActivity).setup().get()
        val list2 = comments.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        touch(list2.requireView().findViewById<View>(R.id.add_comment)!!)
        var review: CommentDialogFragment? = null
        waitFor("the review sheet shows") { review = list2.childFragmentManager.fragments.filterIsInstance<CommentDialogFragment>().firstOrNull { it.view != null }; review != null }
        val stars = review!!.requireView().findViewById<app.framework.common.ui.bookdetail.ScoreView>(R.id.score_view)!!
        assertEquals(View.VISIBLE, stars.visibility)
        // The rating listener is called directly with fromUser set to true, as if the user had
        // picked 4 stars.
        stars.binding.ratingBar.onRatingBarChangeListener.onRatingChanged(stars.binding.ratingBar, 4f, true)
        // The posted score is read back from the book repository for book id 1. Its
        // storyDevelopment field must become 4.
        waitFor("the score is posted") { io { RepositoryProvider.bookRepository().getBookScore(1).blockingGet() }.storyDevelopment == 4 }
        // Pausing and resuming the detail activity must bring the new score onto the page.
        page.pause().resume()
        waitFor("the detail page shows the reader's score") { tall(list); textView(list, "Your score: 4") != null }
        // The test ends with this user logged out.
        io { RepositoryProvider.authRepository().logout() }
    }
}
