/*
 * Builds the reader's bottom panel, which has a chapter menu and a display-settings page, and
 * turns the user's touches into calls on two listener interfaces. The init block inflates the
 * layout and looks up each child view. onFinishInflate then wires those views to the listeners.
 * The public setters push the reader's current state back into the widgets. Several setters, such
 * as setChapterProgress and setAnimation, may run the widgets' own change callbacks and so report
 * back through the listeners. setFontProgress recolours the font-size bar whenever a theme is
 * picked, so the bar follows the chosen page colour.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.framework.common.widgets.SegmentSeekBar
import com.jakewharton.rxbinding3.view.clicks
import com.joynovel.app.R
import util.DensityUtils
import java.util.concurrent.TimeUnit
import elritix.io.component.widget.RadioGroupLayout

class ReaderSettingView : FrameLayout {

    companion object {
        /**
         * Fallback index for setAnimation when the index is out of range. It is also the one
         * animation index reported as not dynamic.
         */
        const val DEFAULT_INDEX = 0
    }

    private val currentView: View
    private val displayRoot: View
    private val previousButton: View
    private val nextButton: View

    private val progressSeekBar: SeekBar
    private val progressText: TextView
    private val catalogText: TextView
    private val modeText: TextView
    private val settingsText: TextView
    private val sendCommentsText: TextView
    private val autoUnlockText: TextView
    private val paragraphCommentsText: TextView

    val justifySwitch: SwitchCompat
    private val hyphenSwitch: SwitchCompat
    private val brightnessSystem: TextView
    private val brightnessSeekBar: SeekBar
    private val fontLabel: TextView
    val fontProgress: SegmentSeekBar
    private val fontSmall: ImageView
    private val fontBig: ImageView
    private val fontStyleGroup: RadioGroup
    private val fontStyleLabel: TextView
    private val fontSystem: TextView
    private val fontLato: TextView
    private val fontLibre: TextView
    private val lineGroup: RadioGroupLayout
    private val lineLabel: TextView
    private val themeGroup: RadioGroupLayout
    private val themeLabel: TextView
    private val animationGroup: RadioGroupLayout
    private val animationLabel: TextView
    private val brightnessLabel: TextView

    /**
     * Receives display-setting changes. While it is null, those changes are dropped without error.
     */
    var listener: SettingChangeListener? = null
    /**
     * Receives menu and chapter-navigation events. While it is null, taps on the menu do nothing
     * outside this view.
     */
    var menuListener: MenuEventListener? = null
    /**
     * A position in this list is the line-spacing index used by onLineSpacingChanged and
     * setLineIndex. So reader_setting_line_3 is index 1 and reader_setting_line_2 is index 2.
     */
    private val lineIds = listOf(
        R.id.reader_setting_line_1,
        R.id.reader_setting_line_3,
        R.id.reader_setting_line_2,
        R.id.reader_setting_line_default
    )
    /**
     * A position in this list is the animation index sent by onAnimationChanged and read by
     * setAnimation.
     */
    private val animationIds = listOf(
        R.id.reader_setting_animation_flip,
        R.id.reader_setting_animation_shift,
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_fade
    )
    /**
     * Maps each theme button to the theme name used in onThemeChanged, setTheme and
     * setFontProgress.
     */
    private val themeNames = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme"
    )
    /**
     * Font sizes in dp, in the order of the steps on the font-size bar. setTextSize turns each one
     * to pixels to match a stored size.
     */
    private val fontSizes = arrayOf(
        14,
        16,
        18,
        20,
        22,
        24,
        26
    )
    /**
     * Positions must line up with setTextFont: 0 is the system font, 1 is Lato and 2 is Libre.
     */
    private val fontIds = listOf(
        R.id.reader_setting_font_system,
        R.id.reader_setting_font_lato,
        R.id.reader_setting_font_libre
    )

    var settingEnabled = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // Inflating with this view as root makes the layout's views its children, so every lookup
        // below is made on this view. Each !! throws at construction if the layout lacks that id.
        val view = View.inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = view.findViewById<View>(R.id.reader_setting_display_root)!!
        currentView = view.findViewById<View>(R.id.reader_setting_current)!!
        //settings
        justifySwitch = view.findViewById<SwitchCompat>(R.id.reader_setting_justify)!!
        hyphenSwitch = view.findViewById<SwitchCompat>(R.id.reader_setting_hyphen)!!
        brightnessSeekBar = view.findViewById<SeekBar>(R.id.reader_setting_brightness_progress)!!
        brightnessSystem = view.findViewById<TextView>(R.id.reader_setting_brightness_system)!!
        lineGroup = view.findViewById<RadioGroupLayout>(R.id.reader_setting_line)!!
        animationGroup = view.findViewById<RadioGroupLayout>(R.id.reader_setting_animation)!!
        themeGroup = view.findViewById<RadioGroupLayout>(R.id.reader_setting_theme)!!
        val defaultLineSpacingRadio =
            view.findViewById<AppCompatRadioButton>(R.id.reader_setting_line_default)!!
        fontProgress = view.findViewById<SegmentSeekBar>(R.id.reader_setting_font_progress)!!
        fontBig = view.findViewById<ImageView>(R.id.reader_setting_font_big)!!
        fontSmall = view.findViewById<ImageView>(R.id.reader_setting_font_small)!!
        fontStyleGroup = view.findViewById<RadioGroup>(R.id.reader_setting_font_style_layout)!!
        brightnessLabel = view.findViewById<TextView>(R.id.reader_setting_brightness_label)!!
        themeLabel = view.findViewById<TextView>(R.id.reader_setting_theme_label)!!
        fontLabel = view.findViewById<TextView>(R.id.reader_setting_font_label)!!
        fontStyleLabel = view.findViewById<TextView>(R.id.reader_setting_font_style)!!
        lineLabel = view.findViewById<TextView>(R.id.reader_setting_line_label)!!
        animationLabel = view.findViewById<TextView>(R.id.reader_setting_animation_label)!!
        fontSystem = view.findViewById<TextView>(R.id.reader_setting_font_system)!!
        fontLato = view.findViewById<TextView>(R.id.reader_setting_font_lato)!!
        fontLibre = view.findViewById<TextView>(R.id.reader_setting_font_libre)!!
        //menu
        previousButton = view.findViewById<View>(R.id.reader_setting_previous)!!
        nextButton = view.findViewById<View>(R.id.reader_setting_next)!!
        progressSeekBar = view.findViewById<SeekBar>(R.id.reader_setting_progress)!!
        progressText = view.findViewById<TextView>(R.id.reader_setting_progress_text)!!
        catalogText = view.findViewById<TextView>(R.id.reader_setting_catalog)!!
        modeText = view.findViewById<TextView>(R.id.reader_setting_mode)!!
        settingsText = view.findViewById<TextView>(R.id.reader_settings_display)!!
        sendCommentsText = view.findViewById<TextView>(R.id.reader_setting_send_comments)!!
        autoUnlockText = view.findViewById<TextView>(R.id.reader_auto_unlock_text)!!
        paragraphCommentsText = view.findViewById<TextView>(R.id.reader_paragraph_comments_text)!!
        // TextView.textSize is set in sp. A label longer than 8 characters drops to 9sp, and a
        // shorter one uses 14sp.
        if (defaultLineSpacingRadio.text.length > 8) {
            defaultLineSpacingRadio.textSize = 9f
        } else {
            defaultLineSpacingRadio.textSize = 14f
        }
    }

    /**
     * The listeners are attached here, not in init. The framework calls onFinishInflate only after
     * inflating from XML, so a view built in code gets no handlers.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        justifySwitch.setOnClickListener {
            listener?.onJustifyChanged(justifySwitch.isChecked)
        }
        hyphenSwitch.setOnClickListener {
            listener?.onHyphenChanged(hyphenSwitch.isChecked)
        }
        // Tapping toggles system brightness. setBrightness resets the bar to 30, which can itself
        // report 30 through the bar's listener. The tap then reports -1 if system brightness is
        // selected, or the bar's progress (30) if it is not.
        brightnessSystem.setOnClickListener {
            brightnessSystem.isSelected = !brightnessSystem.isSelected
            setBrightness(brightnessSystem.isSelected)
            listener?.onBrightnessChanged(
                if (brightnessSystem.isSelected) -1 else brightnessSeekBar.progress
            )
        }
        // Reports every progress change, including ones set from code such as in setBrightness,
        // because fromUser is not checked.
        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onBrightnessChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        fontProgress.setOnSeekListener {
            listener?.onFontSizeChanged(it)
        }
        // Ids missing from themeNames are ignored. A known theme is reported first, then the font
        // bar is recoloured to match it.
        themeGroup.setOnCheckedChangeListener { _, checkedId ->
            val themeId = themeNames[checkedId] ?: return@setOnCheckedChangeListener
            listener?.onThemeChanged(themeId)
            setFontProgress(themeId)
        }
        lineGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId in lineIds) {
                listener?.onLineSpacingChanged(lineIds.indexOf(checkedId))
            }
        }
        // The second argument is false only for index 0, the flip animation. For example, checking
        // shift sends (1, true).
        animationGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId in animationIds) {
                val index = animationIds.indexOf(checkedId)
                listener?.onAnimationChanged(index, index != DEFAULT_INDEX)
            }
        }
        fontStyleGroup.setOnCheckedChangeListener { _, checkedId ->
            listener?.onFontTypeChanged(
                when (checkedId) {
                    R.id.reader_setting_font_lato -> TextFontType.LATO
                    R.id.reader_setting_font_libre -> TextFontType.LIBRE
                    // the first constant is the one shown by the system font button
                    else -> TextFontType.values()[0]
                }
            )
        }
        catalogText.setOnClickListener {
            menuListener?.onCatalogClick()
        }
        modeText.setOnClickListener {
            menuListener?.onModeClick()
        }
        settingsText.setOnClickListener {
            menuListener?.onSettingsClick()
        }
        sendCommentsText.setOnClickListener {
            menuListener?.onCommentClick()
        }
        // chapter navigation ignores repeated taps within 200 ms
        nextButton.clicks()
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .doOnNext {
                menuListener?.onNextChapter()
            }
            .subscribe()
        previousButton.clicks()
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .doOnNext {
                menuListener?.onPreviousChapter()
            }
            .subscribe()

        // Only the user's drags are reported. Progress set from setChapterProgress has fromUser
        // false and does not echo back as a chapter change.
        progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    menuListener?.onChapterChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Moves the bar one step within its range; the bar sends the new step.
        fontBig.setOnClickListener {
            fontProgress.progress += 1
        }
        // Moves the bar one step within its range; the bar sends the new step.
        fontSmall.setOnClickListener {
            fontProgress.progress -= 1
        }

    }

    /**
     * The parent's height spec is replaced, so the panel is never taller than half the screen. On
     * a 2400px-tall display, for example, it gets at most 1200px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.heightPixels / 2,
                MeasureSpec.AT_MOST
            )
        )
    }

    /**
     * An index outside 0..3 falls back to DEFAULT_INDEX. For example, 7 selects the flip
     * animation.
     */
    fun setAnimation(index: Int) {
        animationGroup.setChecked(animationIds[if (index < animationIds.size && index >= 0) index else DEFAULT_INDEX])
    }

    /**
     * Sets only the icon and the bar; it does not call the listener. While system brightness is
     * selected, the bar is disabled. Each call resets the bar to max 255 and progress 30, whatever
     * the earlier value was.
     */
    fun setBrightness(selected: Boolean) {
        val icon =
            if (selected) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
        brightnessSystem.setCompoundDrawablesWithIntrinsicBounds(
            icon,
            0, 0, 0
        )
        brightnessSeekBar.apply {
            isEnabled = !selected
            max = 255
            progress = 30
        }
    }

    /**
     * The index must be 0..3. Any other value makes List.get throw IndexOutOfBoundsException.
     */
    fun setLineIndex(index: Int) {
        lineGroup.setChecked(lineIds[index])
    }

    /** The chapter bar at chapter [index] of [count], its position shown as "index/count". */
    fun setChapterProgress(index: Int, count: Int) {
        // The bar's range is 0..count-1, and it is never negative when count is 0. For example,
        // index 4 of 10 gives max 9 and progress 4, and the text is formatted with 5 and 10.
        progressSeekBar.max = (count - 1).coerceAtLeast(0)
        progressSeekBar.progress = index
        progressText.text = context.getString(R.string.reader_chapter_progress, index + 1, count)
    }

    fun setHyphen(hyphen: Boolean) {
        hyphenSwitch.isChecked = hyphen
    }

    fun setMenuEventListener(listener: MenuEventListener) {
        this.menuListener = listener
    }

    /**
     * The two panels are mutually exclusive: true shows the display settings, and false shows the
     * chapter/menu panel.
     */
    fun setMoreLayout(more: Boolean) {
        currentView.visibility = if (more) View.GONE else View.VISIBLE
        displayRoot.visibility = if (more) View.VISIBLE else View.GONE
    }

    /**
     * Sets the selected state on the menu texts and the arrow buttons, so their state-based
     * resources follow the mode. The icons are set as top drawables.
     */
    fun setNightTheme(night: Boolean) {
        progressText.isSelected = night
        listOf(catalogText, modeText, settingsText, sendCommentsText, previousButton, nextButton).forEach { it.isSelected = night }
        if (!night) {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_reader_catalog_day,
                0,
                0
            )
            modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_day, 0, 0)
            settingsText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_reader_settings_day,
                0,
                0
            )
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_reader_comment_day,
                0,
                0
            )
            // In day mode, the mode button's label comes from reader_setting_night, which names
            // the mode a tap would switch to.
            modeText.text = context.getString(R.string.reader_setting_night)

        } else {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_reader_catalog_night,
                0,
                0
            )
            modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_night, 0, 0)
            settingsText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_reader_settings_night,
                0,
                0
            )
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_reader_comment_night,
                0,
                0
            )
            // In night mode, the label comes from reader_setting_day.
            modeText.text = context.getString(R.string.reader_setting_day)
        }
    }

    fun setSettingChangeListener(listener: SettingChangeListener) {
        this.listener = listener
    }

    /**
     * Any type other than LATO or LIBRE checks the system font button. This matches the fallback
     * in the font-style listener.
     */
    fun setTextFont(textType: TextFontType) {
        when (textType) {
            TextFontType.LATO -> fontStyleGroup.check(fontIds[1])
            TextFontType.LIBRE -> fontStyleGroup.check(fontIds[2])
            else -> fontStyleGroup.check(fontIds[0])
        }
    }

    /**
     * textSize is compared in pixels with each dp size turned to pixels. The bar's step is
     * one-based. If the first size that reaches textSize is the third entry, the step is 3. If no
     * size reaches it, indexOfFirst gives -1 and the step falls back to 1.
     */
    fun setTextSize(textSize: Int) {
        fontProgress.progress =
            fontSizes.indexOfFirst { DensityUtils.dpToPx(it) >= textSize }
                .takeIf { it != -1 }?.plus(1) ?: 1
    }

    /**
     * Scans every entry for the given name. An unknown name leaves the checked theme as it is.
     */
    fun setTheme(themeId: String) {
        themeNames.forEach {
            if (it.value == themeId) {
                themeGroup.setChecked(it.key)
            }
        }
    }



    /**
     * The bar stands on the white display panel, so every theme shares the first two colours and
     * differs only in the third, its page colour (theme 4's white drawn grey). Any other name
     * leaves the bar's colours as they are.
     */
    private fun setFontProgress(themeName: String) {
        // All five colours are parsed on every call, even though each branch reads only one of
        // them through its color value.
        val drawable = ColorDrawable(Color.parseColor("#F1E8D7"))
        val drawable1 = ColorDrawable(Color.parseColor("#F3D89C"))
        val drawable2 = ColorDrawable(Color.parseColor("#F0D0DE"))
        val drawable3 = ColorDrawable(Color.parseColor("#8022162E"))
        val drawable4 = ColorDrawable(Color.parseColor("#B3D4B4"))
        when (themeName) {

            "theme.1" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_8022162e),
                    ContextCompat.getColor(context, R.color.color_1a22162e),
                    drawable.color
                )
            }
            "theme.2" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_8022162e),
                    ContextCompat.getColor(context, R.color.color_1a22162e),
                    drawable1.color
                )
            }
            "theme.3" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_8022162e),
                    ContextCompat.getColor(context, R.color.color_1a22162e),
                    drawable2.color
                )
            }
            "theme.4" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_8022162e),
                    ContextCompat.getColor(context, R.color.color_1a22162e),
                    drawable3.color
                )
            }
            "theme.5" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_8022162e),
                    ContextCompat.getColor(context, R.color.color_1a22162e),
                    drawable4.color
                )
            }
            "night_theme" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_8022162e),
                    ContextCompat.getColor(context, R.color.color_1a22162e),
                    ContextCompat.getColor(context, R.color.color_1C1C1C)
                )
            }
        }

    }

    /**
     * Callbacks for the display settings. Brightness is 0..255, or -1 for system brightness.
     * Line-spacing and animation indices are positions in lineIds and animationIds.
     */
    interface SettingChangeListener {
        fun onBrightnessChanged(brightness: Int)
        fun onJustifyChanged(justify: Boolean)
        fun onFontTypeChanged(type: TextFontType)
        fun onFontSizeChanged(size: Int)
        fun onThemeChanged(themeId: String)
        fun onAnimationChanged(index: Int, dynamicStyle: Boolean)
        fun onLineSpacingChanged(lineIndex: Int)
        fun onHyphenChanged(hyphen: Boolean)
    }

    /**
     * Callbacks for the menu panel. chapterIndex is the zero-based position of the chapter bar.
     * The next and previous callbacks are throttled to at most one per 200 ms each.
     */
    interface MenuEventListener {
        fun onCatalogClick()
        fun onModeClick()
        fun onSettingsClick()
        fun onNextChapter()
        fun onPreviousChapter()
        fun onCommentClick()
        fun onChapterChanged(chapterIndex: Int)
    }

}
