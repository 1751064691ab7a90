/*
 * Tests the paragraph selection menu. A long press on a paragraph's first line opens a popup, and
 * its comment and report buttons open dialog fragments that are found by tag. The comment test
 * posts a comment, sees it counted on the paragraph's mark and listed in the comments dialog, and
 * sees the count again in a freshly opened reader. The report test checks the selected paragraph
 * and the dialog's width, then sends a report of the first type.
 */
package app.framework.common.ui.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.WithBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.dialog.comment.tapMark
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import textmodel.PageContent
import java.time.Duration
import app.framework.common.ui.settings.touch

/** A long press on a paragraph selects it and offers to comment on it or report it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderSelectionTest : WithBackend() {
    /** Long-presses the [paragraph]th paragraph (from 0) of the page shown; returns the menu that opens. */
    private fun longPress(reader: WelvaNoFragment, paragraph: Int): View {
        val view = reader.mBinding.readerPageView
        val page = view.currentPageView!!
        // The first line with the given paragraphIndex is that paragraph's top line; the press
        // goes 5 px into it from the text origin.
        val line = (page.currentPageItem.content as PageContent.Paragraph).lines.first { it.paragraphIndex == paragraph }
        val x = page.textOrigin.x + 5f
        val y = page.textOrigin.y + line.top + 5f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // A full second of looper time with the finger down passes the long-press timeout before
        // the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The menu is the latest popup window the shadow application has recorded; it must be
        // showing before its content is returned.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        return popup.contentView
    }

    @Test
    fun aCommentOnTheSelectedParagraphCountsOnItsMark() {
        val reader = openFromShelf(1)
        waitFor("chapter 101 shows") { reader.readerViewModel._page.value?.chapter?.id == 101 }
        val page = reader.mBinding.readerPageView.currentPageView!!
        touch(longPress(reader, 0).findViewById<View>(R.id.reader_selection_comment)!!)
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing comment must clear the page's selected text.
        assertEquals("", page.selectionText)
        val dialog = reader.childFragmentManager.findFragmentByTag("CommentDialogFragment")!!.requireView()
        assertTrue((reader.childFragmentManager.findFragmentByTag("CommentDialogFragment") as androidx.fragment.app.DialogFragment).dialog!!.window!!.attributes.width >= reader.resources.displayMetrics.widthPixels * 8 / 10)
        assertEquals("The lamp turned all night.", dialog.findViewById<TextView>(R.id.chapters_paragraph_content)!!.text.toString())
        dialog.findViewById<EditText>(R.id.comment_edit_input)!!.setText("A fine lamp")
        touch(dialog.findViewById<View>(R.id.comment_edit_submit)!!)
        // The comment made on paragraph 0 is looked up under key 1 of commentCounts.
        waitFor("the paragraph's mark counts one") { page.currentPageItem.commentCounts[1] == 1 }
        tapMark(reader)
        val list = (reader.childFragmentManager.findFragmentByTag("CommentsListDialog") as CommentsListDialog).requireView().findViewById<RecyclerView>(R.id.rv_comments)!!
        waitFor("the paragraph lists it") {
            // The list is measured and laid out at 1080 by 1920 px on every poll, so the
            // RecyclerView binds its rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            texts(list).any { "A fine lamp" in it }
        }
        // A second reader on the same chapter must show the count too, so the comment has to
        // outlive the first reader's page state.
        val (_, again) = openReader(1, 101)
        waitFor("its mark counts one when the chapter opens again") { again.mBinding.readerPageView.currentPageView!!.currentPageItem.commentCounts[1] == 1 }
    }

    @Test
    fun aReportOfTheSelectedParagraphShowsItInAWideDialogAndIsSent() {
        val reader = openFromShelf(1)
        waitFor("chapter 101 shows") { reader.readerViewModel._page.value?.chapter?.id == 101 }
        touch(longPress(reader, 1).findViewById<View>(R.id.reader_selection_report)!!)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = reader.childFragmentManager.findFragmentByTag("IssueReportDialog") as IssueReportDialog
        // Paragraph index 1 is the chapter's second paragraph, and the report dialog quotes it
        // whole.
        assertEquals("Nina counted the ships that never came.", dialog.mBinding.reportIssueSelection.text.toString())
        assertTrue(dialog.dialog!!.window!!.attributes.width >= reader.resources.displayMetrics.widthPixels * 8 / 10)
        // A report type is chosen before sending, and the view model's reported flag turning true
        // shows the report went out.
        touch(dialog.mBinding.root.findViewById<View>(R.id.report_issue_type_1)!!)
        touch(dialog.mBinding.reportIssueButton)
        waitFor("the report is sent") { reader.issueViewModel.reported.value == true }
    }
}
