/*
 * Tests the chapter comment dialog reached from the reader's menu: listing the chapter's comments,
 * refusing a comment the rules reject, sending one, liking once, and deleting only the user's own
 * comment. openComments clears the first-time guide, shows the menus, touches the comment button
 * and returns the dialog by its tag. chapterComments reads the comments back from the repository,
 * so each check looks at the backend as well as the screen.
 */
package app.framework.common.ui.reader.dialog.comment

import app.framework.common.ui.settings.tap
import app.framework.common.ui.bookdetail.onScreen
import app.framework.common.ui.library.WithBackend
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader.openReader
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.framework.common.ui.settings.touch

/** The reader menu's comment button opens the chapter's comment dialog: its comments, and writing one. */
@RunWith(RobolectricTestRunner::class)
class ChapterCommentsTest : WithBackend() {
    private fun chapterComments() =
        io { RepositoryProvider.commentRepository().getNewComments(1, 0, 1, 2, 101, 0).blockingGet().items.map { it.content } }

    private fun openComments(reader: WelvaNoFragment): CommentsListDialog {
        reader.mBinding.guideLayout.takeIf { it.isShown }?.let(::touch) // the first-time guide, shown once, goes on a tap
        app.framework.common.ui.reader.tapMiddle(reader.mBinding.readerPageView)
        touch(reader.mBinding.readerSettingView.findViewById<View>(R.id.reader_setting_send_comments)!!)
        // Idling the main looper runs the pending fragment transaction, so the dialog can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        return reader.childFragmentManager.findFragmentByTag("CommentsListDialog") as CommentsListDialog
    }

    @Test
    fun dialogListsTheChaptersCommentsRefusesSpamAndSendsAComment() {
        val (_, host) = openReader(1, 101)
        val dialog = openComments(host)
        waitFor("the chapter's comment shows") {
            // The list is measured and laid out at 1080 by 1920 on every poll, so it has bound
            // rows whose text can be read.
            dialog.view?.findViewById<RecyclerView>(R.id.rv_comments)?.let { rv ->
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                rv.layout(0, 0, 1080, 1920)
                texts(rv).any { "That lighthouse!" in it }
            } == true
        }
        val input = dialog.requireView().findViewById<EditText>(R.id.et_comment)!!
        val submit = dialog.requireView().findViewById<View>(R.id.btn_submit)!!
        input.setText("1234")
        // A four-digit comment must be refused with the rule message and never reach the server.
        tap(submit, host.getString(R.string.comment_edit_submit))
        // The submit button must be at least 48 dp tall, e.g. 144 px at density 3.
        assertTrue(submit.height >= 48 * submit.resources.displayMetrics.density)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.message_comment_error_rule), ShadowToast.getTextOfLatestToast())
        // The repository must still hold only the seeded comment.
        assertEquals(listOf("That lighthouse!"), chapterComments())

        input.setText("What a storm")
        touch(submit)
        waitFor("the comment is sent") { ShadowToast.getTextOfLatestToast() == host.getString(R.string.detail_comment_success) }
        assertTrue("What a storm" in chapterComments())
        // A sent comment must clear the input field.
        assertEquals("", input.text.toString())
    }

    @Test
    fun likingCountsOnceAndOnlyOnesOwnCommentCanBeDeleted() {
        val (_, reader) = openReader(1, 101)
        // This comment is sent before the dialog opens, so the list shows the user's own comment
        // next to another user's.
        io { RepositoryProvider.commentRepository().sendComments(1, "Mine on the chapter", 101, 2, 0).blockingGet() }
        val dialog = openComments(reader)
        fun row(text: String): View {
            var v: View? = null
            waitFor("row '$text' shows") {
                val rv = dialog.view?.findViewById<RecyclerView>(R.id.rv_comments) ?: return@waitFor false
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                rv.layout(0, 0, 1080, 1920)
                // Picks the first row whose text contains the wanted words, or null so the poll
                // goes on.
                v = (0 until rv.childCount).map(rv::getChildAt).firstOrNull { texts(it).any { t -> text in t } }
                v != null
            }
            return v!!
        }
        // Another user's comment must have no delete button.
        assertEquals(View.GONE, row("That lighthouse!").findViewById<View>(R.id.comment_delete)!!.visibility)
        val like = onScreen(dialog.requireView().findViewById(R.id.rv_comments)!!, "That lighthouse!").findViewById<View>(R.id.comment_item_like_num)!!
        // The like count starts at 1; a single tap must make it 2 on the server.
        tap(like, "1")
        waitFor("the like is saved") { io { RepositoryProvider.commentRepository().getNewComments(1, 0, 1, 2, 101, 0).blockingGet().items }.first { it.id == 2 }.likeCount == 2 }

        dialog.requireView().findViewById<RecyclerView>(R.id.rv_comments)!!.scrollToPosition(0) // back up the list, as a user scrolls
        touch(onScreen(dialog.requireView().findViewById(R.id.rv_comments)!!, "Mine on the chapter").findViewById<View>(R.id.comment_delete)!!)
        var confirm: NormalDialog? = null
        // A dialog counts only once its view exists, so an instance not yet created is skipped.
        waitFor("the confirmation shows") { confirm = dialog.childFragmentManager.fragments.filterIsInstance<NormalDialog>().firstOrNull { it.view != null }; confirm != null }
        touch(confirm!!.requireView().findViewById<View>(R.id.positive)!!)
        waitFor("the comment is gone") { "Mine on the chapter" !in chapterComments() }
        // Both the repository and the list on screen must lose the deleted comment.
        waitFor("and its row") { texts(dialog.requireView().findViewById<RecyclerView>(R.id.rv_comments)!!).none { "Mine on the chapter" in it } }
    }
}
