/*
 * Opens the full reader activity against the test backend and checks that the setting panel's font
 * size, theme, night mode, page-turn animation, typeface, justification and line spacing reach the
 * page layout's config and survive reopening the same chapter. openReader and tapMiddle are shared
 * helpers. The first signs in a fresh guest and waits for the chapter; the second shows the menus
 * before any panel button is touched. Each persistence test closes its reader, opens another, and
 * rechecks both the page config and the panel's checked state.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.library.WithBackend
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioButton
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.joynovel.app.R
import ua.ScrollAnimatorRender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import util.DensityUtils
import app.framework.common.ui.settings.touch

/** The reader opened by a guest signed in afresh with [uuid] at a chapter, with its activity's controller. */
internal fun openReader(bookId: Int, chapterId: Int, uuid: String = "reader-guest"): Pair<ActivityController<ReaderActivity>, WelvaNoFragment> {
    // Signing out first makes the login below start from no session, so the guest belongs to this
    // uuid alone.
    io { RepositoryProvider.authRepository().logout() }
    val guest = RepositoryProvider.authRepository().loginWithUUID(uuid).blockingGet()
    // Later repository calls act for whoever the session holds, so the reader must not open until
    // the session shows this guest's id.
    waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
    val intent = ReaderActivity.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)
    // setup() takes the activity through create, start and resume, so the fragment can be found by
    // its tag once it returns.
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    val reader = controller.get().supportFragmentManager.findFragmentByTag("WelvaNoFragment") as WelvaNoFragment
    // The page value arrives asynchronously; returning earlier would hand callers a reader with no
    // chapter on it.
    waitFor("chapter $chapterId shows") { reader.readerViewModel._page.value?.chapter?.id == chapterId }
    return controller to reader
}

/** A tap at the middle of the reader's [page], which shows the menus. */
internal fun tapMiddle(page: View) {
    // Both events share one down time, so they form a single gesture; the up event comes 50 ms
    // after the down.
    val t = android.os.SystemClock.uptimeMillis()
    page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, page.width / 2f, page.height / 2f, 0))
    page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, page.width / 2f, page.height / 2f, 0))
}

@RunWith(RobolectricTestRunner::class)
class ReaderSettingsTest : WithBackend() {
    @Test
    fun fontSizeThemeAndPageTurnApplyAndStayWhenTheReaderOpensAgain() {
        val (first, reader) = openReader(1, 101)
        val settings = reader.mBinding.readerSettingView
        // The bar is set before the menus open; the asserts below tie progress 5 to 22 dp on the
        // page.
        settings.fontProgress.progress = 5
        reader.mBinding.guideLayout.takeIf { it.isShown }?.let(::touch) // the first-time guide, shown once, goes on a tap
        tapMiddle(reader.mBinding.readerPageView)
        touch(settings.findViewById<View>(R.id.reader_settings_display)!!)
        touch(settings.findViewById<View>(R.id.reader_setting_theme_6)!!)
        touch(settings.findViewById<View>(R.id.reader_setting_animation_vertical)!!)
        // Both the first reader and the reopened one are checked against this, so one set of
        // expectations proves the choices both apply and are stored.
        fun check(r: WelvaNoFragment) {
            val config = r.mBinding.readerPageView.mLayout.config
            assertEquals(DensityUtils.dpToPx(22), config.primaryFontSize)
            assertTrue(config.isNightMode())
            // The night theme's background must be a solid drawable of exactly this color.
            assertEquals(0xFF1C1C1C.toInt(), (config.getDrawable(r.requireContext()) as ColorDrawable).color)
            // The vertical animation choice must swap the current page's render for the scrolling
            // one.
            assertTrue(r.mBinding.readerPageView.currentPageView!!.render is ScrollAnimatorRender)
        }
        check(reader)
        // The first activity is torn down fully, so the second reader can only get its settings
        // from what was saved.
        first.pause().stop().destroy()

        val (_, again) = openReader(1, 101)
        check(again)
        val view = again.mBinding.readerSettingView
        // Besides the page, the panel itself must come back showing the saved choices.
        assertEquals(5, view.fontProgress.progress)
        assertTrue(view.findViewById<RadioButton>(R.id.reader_setting_theme_6)!!.isChecked)
        assertTrue(view.findViewById<RadioButton>(R.id.reader_setting_animation_vertical)!!.isChecked)
    }

    @Test
    fun theModeButtonSwitchesThePageBetweenNightAndDay() {
        val (_, reader) = openReader(1, 101)
        val mode = reader.mBinding.readerSettingView.findViewById<android.widget.TextView>(R.id.reader_setting_mode)!!
        val config = reader.mBinding.readerPageView.mLayout.config
        val page = reader.mBinding.readerPageView
        tapMiddle(page)
        // Before this tap the mode label reads the night text; after it, the page is in night mode
        // and the label turns white and reads the day text.
        app.framework.common.ui.settings.tap(mode, reader.getString(R.string.reader_setting_night))
        assertTrue(config.isNightMode())
        assertEquals("the labels read on the night page", 0xFFFFFFFF.toInt(), mode.currentTextColor)
        assertEquals(reader.getString(R.string.reader_setting_day), mode.text.toString())
        touch(mode)
        assertTrue(!config.isNightMode())
        // Back in day mode, the background must return to the day color rather than keep the night
        // one.
        assertEquals(0xFFF1E8D7.toInt(), (config.getDrawable(reader.requireContext()) as ColorDrawable).color)
        assertEquals(reader.getString(R.string.reader_setting_night), mode.text.toString())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    fun theDisplayPanelsFontJustifyAndLineSpacingApplyAndStayWhenTheReaderOpensAgain() {
        // This test reaches the reader through openFromShelf instead of openReader, so it waits
        // for the chapter itself.
        val reader = openFromShelf(1)
        waitFor("chapter 101 shows") { reader.readerViewModel._page.value?.chapter?.id == 101 }
        val settings = reader.mBinding.readerSettingView
        reader.mBinding.guideLayout.takeIf { it.isShown }?.let(::touch) // the first-time guide, shown once, goes on a tap
        tapMiddle(reader.mBinding.readerPageView)
        touch(settings.findViewById<View>(R.id.reader_settings_display)!!)
        // An alpha of 255 means the display panel's background is fully opaque.
        assertEquals("the panel covers the page", 255, (settings.findViewById<View>(R.id.reader_setting_display_root)!!.background as? ColorDrawable)?.alpha)
        val bigger = settings.findViewById<android.widget.ImageView>(R.id.reader_setting_font_big)!!
        // The height threshold is 48 dp converted to pixels, e.g. 96 px at density 2.
        waitFor("+ shows its picture, easy to hit") { bigger.isShown && bigger.drawable != null && bigger.height >= 48 * bigger.resources.displayMetrics.density }
        // The bar starts at the page's 18 dp: the first "+" gives 20 dp
        app.framework.common.ui.settings.tap(bigger, "")
        // Checked after the first press: 18 dp plus one step gives 20 dp.
        assertEquals(DensityUtils.dpToPx(20), reader.mBinding.readerPageView.mLayout.config.primaryFontSize)
        // The second press gives 22 dp, which check expects together with bar progress 5.
        app.framework.common.ui.settings.tap(bigger, "")
        touch(settings.findViewById<View>(R.id.reader_setting_font_libre)!!)
        touch(settings.findViewById<View>(R.id.reader_setting_justify)!!)
        touch(settings.findViewById<View>(R.id.reader_setting_line_2)!!)
        fun check(r: WelvaNoFragment) {
            val layout = r.mBinding.readerPageView.mLayout
            // The libre font choice must set the layout's text paint to the platform serif
            // typeface.
            assertEquals(android.graphics.Typeface.SERIF, layout.textPaint.typeface)
            // One touch on the justify switch must leave justification off.
            assertTrue(!layout.config.justify)
            // Line choice 2 must give a lineSpaceExtra of 8 in the layout config.
            assertEquals(8, layout.config.lineSpaceExtra)
            assertEquals(DensityUtils.dpToPx(22), layout.config.primaryFontSize)
            assertEquals(5, r.mBinding.readerSettingView.fontProgress.progress)
        }
        check(reader)
        // This reader came from the shelf and has no controller here, so it is closed by finishing
        // its activity.
        reader.requireActivity().finish()

        val again = openFromShelf(1)
        waitFor("chapter 101 shows again") { again.readerViewModel._page.value?.chapter?.id == 101 }
        check(again)
        val view = again.mBinding.readerSettingView
        assertTrue(view.findViewById<RadioButton>(R.id.reader_setting_font_libre)!!.isChecked)
        assertTrue(view.findViewById<RadioButton>(R.id.reader_setting_line_2)!!.isChecked)
        assertTrue(!view.justifySwitch.isChecked)
    }
}
