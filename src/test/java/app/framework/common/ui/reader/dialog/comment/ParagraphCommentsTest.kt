/*
 * Tests the comment marks drawn beside paragraphs. A tap on the first mark opens that paragraph's
 * comments, a comment sent there raises the mark's count, and the More dialog's switch hides the
 * marks. tapMark finds the mark by drawing the page and reading its cached rectangle, then sends a
 * down and an up through the page view. list returns null when no comment dialog is attached.
 */
package app.framework.common.ui.reader.dialog.comment

import app.framework.common.ui.settings.tap
import app.framework.common.ui.library.WithBackend
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.openReader
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.ui.binding.ReaderSettingsBinding
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.settings.touch

/** Taps the first paragraph's comment mark through the page engine's touch handling. */
internal fun tapMark(reader: WelvaNoFragment) {
    val view = reader.mBinding.readerPageView
    val page = view.currentPageView!!
    // Drawing into a full-size bitmap fills drawCache, which tapMark reads for the mark's
    // rectangle.
    page.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    // The rectangle under key 0 is the mark that is tapped.
    val rect = page.drawCache.getValue(0)
    // Adding textOrigin moves the rectangle's center into page view coordinates, where the touches
    // are dispatched.
    val x = rect.exactCenterX() + page.textOrigin.x
    val y = rect.exactCenterY() + page.textOrigin.y
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Idling lets any dialog the tap posts attach before callers look for it.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A paragraph's comment mark on the page: a tap opens that paragraph's comments, a comment sent there counts, the switch hides the marks. */
@RunWith(RobolectricTestRunner::class)
class ParagraphCommentsTest : WithBackend() {
    private fun list(reader: WelvaNoFragment) = reader.childFragmentManager.findFragmentByTag("CommentsListDialog") as CommentsListDialog?

    @Test
    fun theMarkOpensItsParagraphsCommentsWhereOneSentCountsAndTheSwitchHidesIt() {
        signIn()
        // One comment is seeded before the reader opens, so the page loads with a count on
        // paragraph 1.
        io { RepositoryProvider.commentRepository().sendComments(1, "Lovely lamp", 101, 5, 1).blockingGet() }
        val (_, reader) = openReader(1, 101)
        fun counts() = reader.mBinding.readerPageView.currentPageView!!.currentPageItem.commentCounts
        // commentCounts maps paragraph index to count; it fills after the page loads, so it is
        // polled.
        waitFor("the first paragraph's count") { counts() == mapOf(1 to 1) }

        tapMark(reader)
        val dialog = list(reader)!!
        // The dialog is scoped to paragraph 1, the same index the counts use.
        assertEquals(1, dialog.requireArguments().getInt("index_of_paragraph"))
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rv_comments)!!
        waitFor("the paragraph's comment shows") {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            texts(rv).any { "Lovely lamp" in it }
        }
        // The chapter-wide comment must not appear among this paragraph's comments.
        assertFalse(texts(rv).any { "That lighthouse!" in it })

        dialog.requireView().findViewById<EditText>(R.id.et_comment)!!.setText("So bright")
        tap(dialog.requireView().findViewById<View>(R.id.btn_submit)!!, reader.getString(R.string.comment_edit_submit))
        // The count updates asynchronously; once it reaches 2, the map must hold no other
        // paragraph.
        waitFor("the mark counts two") { counts()[1] == 2 }
        assertEquals(mapOf(1 to 2), counts())
        dialog.dismiss()

        reader.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val more = reader.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog
        touch((more.binding as ReaderSettingsBinding).showParagraphCommentsSwitch)
        // Turning the switch off must be stored in the task repository.
        assertFalse(RepositoryProvider.taskRepository().isShowParagraphComments())
        tapMark(reader)
        // With the marks hidden, the same tap must open no dialog.
        assertNull(list(reader))
    }
}
