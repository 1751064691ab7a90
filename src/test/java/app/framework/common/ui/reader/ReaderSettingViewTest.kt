/*
 * Drives the reader's setting panel on its own, inflated from the reader page layout, and records
 * what its listener hears. Clicks on theme and line-spacing buttons and a font-size change must
 * each reach the listener as one event, in the order they were made.
 */
package app.framework.common.ui.reader

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.binding.ReaderPageBinding
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReaderSettingViewTest {
    @Test
    fun themeLineSpacingAndFontSizeChoicesReachTheReader() {
        // The layout is inflated with no parent and no activity, so this wrapping context is what
        // gives it a theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val view = ReaderPageBinding.bind(LayoutInflater.from(context).inflate(R.layout.reader_page, null)).readerSettingView
        // Each callback under test appends a label, so the final list shows both which events
        // fired and their order; the other callbacks stay empty so they add nothing to it.
        val events = mutableListOf<String>()
        view.setSettingChangeListener(object : ReaderSettingView.SettingChangeListener {
            override fun onBrightnessChanged(brightness: Int) {}
            override fun onJustifyChanged(justify: Boolean) {}
            override fun onFontTypeChanged(type: TextFontType) {}
            override fun onFontSizeChanged(size: Int) { events += "size $size" }
            override fun onThemeChanged(themeId: String) { events += themeId }
            override fun onAnimationChanged(index: Int, dynamicStyle: Boolean) {}
            override fun onLineSpacingChanged(lineIndex: Int) { events += "line $lineIndex" }
            override fun onHyphenChanged(hyphen: Boolean) {}
        })

        view.findViewById<View>(R.id.reader_setting_theme_3)!!.performClick()
        view.findViewById<View>(R.id.reader_setting_theme_6)!!.performClick()
        view.findViewById<View>(R.id.reader_setting_line_2)!!.performClick()
        // Setting the bar's progress reports size 5; the "+" button then steps one above the bar's
        // value, which gives size 6.
        view.fontProgress.progress = 5
        view.findViewById<View>(R.id.reader_setting_font_big)!!.performClick()

        // Theme ids come through as sent: theme 3 as "theme.3" and theme 6 as "night_theme".
        assertEquals(listOf("theme.3", "night_theme", "line 2", "size 5", "size 6"), events)
    }
}
