/*
 * Holds reader layout and theme settings and batches their changes into one observer callback.
 * Property writes, setTheme and setLang only OR bits into stateFlags (2 for layout, 4 for
 * language, 8 for theme). Nothing reaches observers until notifyChanges turns those bits into
 * three booleans and clears them. Getters read either the current ThemeConfig or the locally
 * stored margins and sizes.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable

@Suppress("MemberVisibilityCanBePrivate")
class OptionConfig(private var theme: ThemeConfig) {

    fun interface ConfigObserver {
        fun onChanged(themeChanged: Boolean, layoutChanged: Boolean, langChanged: Boolean)
    }

    @Suppress("SpellCheckingInspection", "EnumEntryName")
    enum class LANG(val value: String) {
        zh_CN("zh_cn"),
        zh_TW("zh_tw"),
        en_US("en_us"),
        es_ES("es_es"),
    }

    /**
     * Bit set of pending changes that builds up across edits, so setTheme followed by setLang
     * gives 12 and a single onChanged(true, false, true).
     */
    private var stateFlags: Int = 0
    private var observers: ArrayList<ConfigObserver>? = null
    /**
     * Every ChangeTrackedProperty below gets this same callback, so any of them can mark only the
     * layout bit, never theme or language.
     */
    private val onPropertyChanged = { stateFlags = stateFlags or 2 }
    var primaryFontSize by ChangeTrackedProperty(onPropertyChanged, 0)
    var secondaryFontSize by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var marginTop by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var marginStart by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var marginEnd by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var marginBottom by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var lineSpaceExtra by ChangeTrackedProperty(onPropertyChanged, 0)
    var paragraphSpaceExtra by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var marginTopExtra by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    private var lang = LANG.zh_CN
    var headerMarginTop by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var headerMarginBottom by ChangeTrackedProperty(onPropertyChanged, 0)
        private set
    var indent by ChangeTrackedProperty(onPropertyChanged, true)
        private set
    private var fontName: String = ""
    var justify by ChangeTrackedProperty(onPropertyChanged, true)
    var typeface by ChangeTrackedProperty(onPropertyChanged, null as Typeface?)

    ////// ********** Getters[START] ********** //////

    fun getDrawable(context: Context): Drawable {
        return theme.getDrawable(context, false)
    }
    fun getThemeFontSize() = theme.getFontSize()
    fun getPrimaryTextSize() = theme.getTextSize()
    fun getThemeFontName() = theme.getFontName()
    fun getThemeIndent() = theme.getIndent()
    fun getThemeTextSize() = theme.getTextColor()
    fun getTextColor2() = theme.getTextColor()
    fun hasCustomColor() = theme.getTextColor() != Color.BLACK
    fun isNightMode() = theme.isNight()
    /**
     * A positive primaryFontSize overrides the theme; 0 or a negative value falls back to
     * theme.getTextSize().
     */
    fun getTextSize2() = if (primaryFontSize > 0) primaryFontSize else theme.getTextSize()
    fun getMarginStart2() = marginStart
    fun getMarginEnd2() = marginEnd
    fun getMarginTop2() = marginTop
    fun getMarginTopExtra2() = marginTopExtra
    fun getMarginBottom2() = marginBottom
    fun getHeaderMarginTop2() = headerMarginTop
    fun getIndent2() = indent

    ////// ********** Getters[END] ********** //////

    fun notifyChanges() {
        // Flags are copied and cleared before observers run, so a change made inside a callback
        // waits for the next notifyChanges call rather than being lost. With no pending bits, no
        // observer is called.
        val flag = stateFlags
        if (flag > 0) {
            stateFlags = 0
            observers?.forEach { observer ->
                observer.onChanged(
                    (flag and 8) > 0,
                    (flag and 2) > 0,
                    (flag and 4) > 0)
            }
        }
    }

    /**
     * The list is created on first registration; adding the same observer twice makes it get
     * called twice.
     */
    fun addObserver(observer: ConfigObserver) {
        if (observers == null) {
            observers = ArrayList()
        }
        observers?.add(observer)
    }

    fun setTheme(theme: ThemeConfig) {
        this.theme = theme
        // Marks the theme bit even when the same theme is passed again, unlike setLang.
        stateFlags = stateFlags or 8
    }

    fun setLang(lang: LANG) {
        if (this.lang == lang) return
        this.lang = lang
        stateFlags = stateFlags or 4
    }

}
