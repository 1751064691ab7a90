/*
 * Robolectric tests that open the detail page of book 2, with a backend server running and a user
 * signed in, and go from its bottom report entry to the infringement dialog. One test taps a row
 * of that dialog and checks that an external web activity is started with a url extra. The other
 * test takes the content route into BookReportDialog. There, submitting with no reason only shows
 * a hint toast. Once a reason is checked, the server's thanks appear and both dialogs are
 * detached. openReport must run first, because it signs in and returns the activity and dialog
 * that the tests act on.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.library.WithBackend
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.settings.tap
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.framework.common.ui.settings.touch

/** Reporting a book from its detail page: the infringement list and the content report. */
@RunWith(RobolectricTestRunner::class)
class BookReportTest : WithBackend() {
    /**
     * Depth-first, pre-order search that returns root itself if it matches, or else the first
     * match among its children in index order. It returns null when nothing matches, and the
     * recursion stops at views that are not ViewGroups.
     */
    private fun find(root: View, pick: (View) -> Boolean): View? = if (pick(root)) root else
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    private fun openReport(): Pair<FragmentActivity, BookInfringementReportDialog> {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(app, 2)).setup().get()
        var report: View? = null
        waitFor("the report entry shows") {
            // Scrolling to the last adapter position makes the list bind its bottom rows, where
            // the report entry sits. This runs on every check, so the entry can be found even if
            // it is bound late.
            detail.findViewById<RecyclerView>(R.id.book_detail_list)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            report = find(detail.window.decorView) { it.id == R.id.detail_bottom_report_view }
            report != null
        }
        tap(report!!, detail.getString(R.string.book_report_title))
        return detail to dialog(detail)
    }

    private inline fun <reified T : DialogFragment> dialog(a: FragmentActivity): T {
        var d: T? = null
        waitFor("${T::class.simpleName} shows") {
            // The dialog is looked for one level down, in each top-level fragment's child manager,
            // not in the activity's own manager. Requiring a view skips a dialog that is added but
            // not yet created.
            d = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull { it.view != null }
            d != null
        }
        return d!!
    }

    @Test
    fun infringementItemOpensItsReportPage() {
        val (detail, tort) = openReport()
        val row = find(tort.requireView()) { it is android.widget.TextView && "This book copies my work." in it.text }!!
        touch(row)
        val next: Intent = shadowOf(detail).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("ExternalWebActivity"))
        assertEquals("https://example.com/report/copyright", next.getStringExtra("url"))
    }

    @Test
    fun otherIssueAsksForAReasonThenReportsTheBook() {
        val (detail, tort) = openReport()
        touch(tort.requireView().findViewById<View>(R.id.report_content)!!)
        val report = dialog<BookReportDialog>(detail)
        app.framework.common.ui.settings.tap(report.requireView().findViewById(R.id.book_report_button)!!, "Submit")
        // Idling the main looper runs the posted work from the click, so the toast exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(detail.getString(R.string.report_issue_empty_hint), ShadowToast.getTextOfLatestToast())
        report.requireView().findViewById<RadioButton>(R.id.book_report_type2)!!.isChecked = true
        touch(report.requireView().findViewById<View>(R.id.book_report_button)!!)
        waitFor("the server's thanks show") { ShadowToast.getTextOfLatestToast() == "Thanks, we will look into it." }
        // A successful report must detach both the content dialog and the infringement dialog it
        // was opened from.
        assertTrue(!tort.isAdded && !report.isAdded)
    }
}
