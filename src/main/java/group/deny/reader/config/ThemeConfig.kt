/*
 * An immutable holder whose getters hand out its values, with getTextSize turning the sp size into
 * pixels.
 */
package group.deny.reader.config

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * A reading theme: page colour, text colour and the font size (sp) it starts with.
 */
class ThemeConfig(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val fontSize: Int = 18,
    private val night: Boolean = false,
    private val fontName: String = "",
    private val indent: Boolean = true,
) {
    /**
     * pressed is ignored: both states get a plain drawable of the page colour.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDrawable(context: Context, pressed: Boolean): Drawable = ColorDrawable(backgroundColor)
    fun getFontSize() = fontSize
    /**
     * Uses the system display metrics, not the context's, and truncates: 18 sp at a scale of 2.625
     * gives 47.25, so 47.
     */
    fun getTextSize() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat(), Resources.getSystem().displayMetrics).toInt()
    fun getFontName() = fontName
    fun getIndent() = indent
    fun getTextColor() = textColor
    fun isNight() = night
}
