/*
 * Robolectric tests of the in-app browser, opened on a fixed page address. The first test checks
 * that back steps through the web view's history before it closes the activity, with canGoBack
 * driven through the WebView shadow. The second opens the toolbar's more menu and checks its width
 * and row layout, then goes to the report dialog. That dialog refuses an empty description, and
 * then sends the text, the page address and a screenshot to the backend before closing.
 */
package app.framework.common.ui.web

import app.framework.common.ui.library.WithBackend
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.settings.back
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class ExternalWebTest : WithBackend() {
    /**
     * The address every test opens, which the report must also carry.
     */
    private val url = "https://pages.example/terms.html"

    private fun open() = Robolectric.buildActivity(ExternalWebActivity::class.java,
        ExternalWebActivity.createIntent(RuntimeEnvironment.getApplication(), url)).setup().get()

    @Test
    fun pageLoadsAndBackGoesBackInThePageFirst() {
        val activity = open()
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // While the shadow reports history, back goes back one page and keeps the activity open.
        // Once it reports none, back finishes the activity.
        shadowOf(web).setCanGoBack(true)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(web).setCanGoBack(false)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reportFromTheMoreMenuIsSentWithThePageAddress() {
        signIn()
        val activity = open()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        // Triggers the more action the way a menu press would, without needing a visible menu
        // view.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.web_action_more, 0)
        waitFor("more menu") { fragment.moreDialog.view != null }
        // The menu dialog's window must be as wide as the activity's.
        assertEquals("the menu spans the screen", activity.window.decorView.width, fragment.moreDialog.dialog!!.window!!.decorView.width)
        val refresh = fragment.moreDialog.requireView().findViewById<View>(R.id.refresh)!!
        // The title's left edge at or past the icon's right edge means the text sits beside the
        // icon, not over it.
        assertTrue("Refresh beside its icon", refresh.findViewById<View>(R.id.title)!!.left >= refresh.findViewById<View>(R.id.icon)!!.right)
        touch(fragment.moreDialog.requireView().findViewById<View>(R.id.report)!!)
        val report = { fragment.childFragmentManager.findFragmentByTag("WebReportDialog") }
        waitFor("report dialog") { report()?.view != null }
        val view = report()!!.requireView()
        touch(view.findViewById<View>(R.id.submit)!!)
        // Submitting with no text only shows a toast and leaves the dialog open.
        waitFor("an empty report is refused") { ShadowToast.getTextOfLatestToast() == "Please describe the problem" }
        view.findViewById<EditText>(R.id.report_error_edit_input)!!.setText("The page is blank.")
        // The page's screenshot goes with the report
        val attach = view.findViewById<android.widget.CheckBox>(R.id.web_report_error_cb)!!
        assertTrue(attach.width > 0 && attach.height > 0 && attach.text == activity.getString(R.string.web_report_screenshot))
        touch(attach)
        waitFor("the screenshot shows") { view.findViewById<android.widget.ImageView>(R.id.web_report_screenshot)!!.run { visibility == View.VISIBLE && drawable != null } }
        touch(view.findViewById<View>(R.id.submit)!!)
        // The dialog leaves the fragment manager once the report is sent.
        waitFor("sent and closed") { report() == null }
        // Exactly one report must arrive, pairing the typed text with the page address.
        assertEquals(listOf("The page is blank." to url), BackendServer.reports.map { it["content"] to it["page_url"] })
        assertTrue("a picture is sent: ${BackendServer.reports}", BackendServer.reports.single()["file"].toString().endsWith(".jpg"))
        // The arrow (an arrow, not the tab's disc) closes the page
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        assertFalse(toolbar.navigationIcon is android.graphics.drawable.GradientDrawable)
        back(toolbar)
        assertTrue(activity.isFinishing)
    }
}
