package hd

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import group.deny.reader.config.OptionConfig
import textdraw.TextDrawUtils
import textmodel.PageContent
import textmodel.TextLine
import kotlin.math.abs

/**
 * The page geometry for a view size and the [config]'s font, margins and spacing, and the paints that draw it.
 * Text lines are laid out from the text area's top left: below the header, inside the start and end margins.
 */
class PageLayout(val config: OptionConfig) {
    var layoutWidth = 0
    var layoutHeight = 0f
    val width: Float get() = layoutWidth.toFloat()
    val height: Float get() = layoutHeight
    val metrics = Metrics()

    private val bodyPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val boldPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.DEFAULT_BOLD }

    val textPaint: TextPaint
        get() = bodyPaint.apply { textSize = config.getTextSize2().toFloat(); color = config.getTextColor2(); typeface = config.typeface }

    val titlePaint: TextPaint
        get() = boldPaint.apply { textSize = config.getTextSize2().toFloat(); color = config.getTextColor2(); typeface = Typeface.create(config.typeface, Typeface.BOLD) }

    fun textWidth() = width - config.getMarginStart2() - config.getMarginEnd2()

    /** The text area's top, as PageView translates to it. */
    fun textTop() = 2f * config.getMarginTop2() + config.getMarginTopExtra2() + metrics.footerHeight()

    fun textHeight() = height - textTop() - metrics.footerHeight() - config.getMarginBottom2() - config.getMarginTop2()

    /** Where a chapter's text starts below its [titleLines] title lines. */
    fun titleHeight(titleLines: Int) =
        config.getHeaderMarginTop2() + titleLines * metrics.paragraphStep() + config.headerMarginBottom

    fun indentWidth() = if (config.indent) textPaint.measureText("缩进") else 0f

    /** Header and footer text, its top at [y]. */
    fun drawText(canvas: Canvas, text: String, x: Float, y: Float) {
        canvas.drawText(text, x, y - metrics.paint.ascent(), metrics.paint)
    }

    /** A title line of [text], its top at [y]. */
    fun drawTextLine(canvas: Canvas, text: String, line: TextLine, y: Float) {
        val paint = titlePaint
        var x = 0f
        line.segments.forEach {
            canvas.drawText(text, it.start, it.start + it.length, x, y - paint.ascent(), paint)
            x += it.width
        }
    }

    fun drawTextPage(canvas: Canvas, paragraph: PageContent.Paragraph, indent: Boolean) {
        val paint = textPaint
        val indentWidth = if (indent) paint.measureText("缩进") else 0f
        paragraph.lines.forEach {
            TextDrawUtils.drawLine(canvas, it.text, it, textWidth().toInt(), indentWidth, paint, config.justify)
        }
    }

    inner class Metrics {
        /** The header and footer paint. */
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            get() = field.apply {
                textSize = if (config.secondaryFontSize > 0) config.secondaryFontSize.toFloat()
                else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics)
                color = config.getTextColor2()
            }

        fun lineHeight() = textPaint.fontMetrics.let { abs(it.descent - it.ascent) }

        fun footerHeight() = paint.fontMetrics.let { abs(it.descent - it.ascent) }

        fun paragraphStep() = lineHeight() + config.lineSpaceExtra
    }
}
