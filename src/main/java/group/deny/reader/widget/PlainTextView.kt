/*
 * Custom view that splits a plain string into segments, wraps them into lines and draws them,
 * optionally capped at a line count with a trailing ellipsis. Attributes read in init seed the
 * paint and spacing, and setters store a value and request a relayout, a redraw or both. onMeasure
 * does all the layout work: it rebuilds segments only when textDirty is set, re-measures them,
 * wraps them to the resolved width and stores the result in lines2 and layout. onDraw reads only
 * those stored results, so it relies on a prior measure pass.
 */
package group.deny.reader.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.joynovel.app.R
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import textdraw.TextDrawUtils
import textlayout.TextLayoutUtils
import textmodel.PageContent
import textmodel.TextLine
import textmodel.TextSegment

class PlainTextView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    private var textColor: Int = Color.BLACK
    private var textSize: Float = 0f
    private val lineSpacingExtra: Int
    private val paragraphSpacingExtra: Int
    private var text: String = ""
    private var indent = false
    private var justify: Boolean
    private var language: String = ""
    /**
     * -1 means no limit; 0 draws nothing, yet the measured height still covers the full text.
     */
    private var lines: Int = -1
    private var textDirty: Boolean = true

    private val paint: TextPaint
    private var lineHeight = 0f
    private var words = listOf<TextSegment>()
    /**
     * Every wrapped line from the last onMeasure; its size is compared with lines to decide
     * whether the last visible line gets an ellipsis.
     */
    private var lines2 = listOf<TextLine>()
    /**
     * Single paragraph produced by paginate in onMeasure; onDraw iterates its lines.
     */
    private var layout: PageContent.Paragraph =
        PageContent.Paragraph(0)

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PlainTextView,
        )
        textColor = typedArray.getColor(
            R.styleable.PlainTextView_android_textColor,
            Color.BLACK,
        )
        // The fallback is 14sp plus 0.5 for rounding; the spacing fallbacks below add 0.5 to 2dp
        // and then truncate to Int.
        textSize = typedArray.getDimension(
            R.styleable.PlainTextView_android_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics,
            ) + 0.5f,
        )
        lineSpacingExtra = typedArray.getDimensionPixelSize(
            R.styleable.PlainTextView_android_lineSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics,
            ) + 0.5f).toInt(),
        )
        paragraphSpacingExtra = typedArray.getDimensionPixelSize(
            R.styleable.PlainTextView_ptv_paragraphSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics,
            ) + 0.5f).toInt(),
        )
        text = typedArray.getText(R.styleable.PlainTextView_android_text)?.toString().orEmpty()
        indent = typedArray.getBoolean(
            R.styleable.PlainTextView_ptv_indent,
            false,
        )
        justify = typedArray.getBoolean(
            R.styleable.PlainTextView_ptv_justify,
            true,
        )
        lines = typedArray.getInt(R.styleable.PlainTextView_android_lines, -1)
        typedArray.recycle()
        paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = this@PlainTextView.textSize
            fontMetrics.run {
                // ascent is negative and descent positive, so this is their full span: ascent -30
                // and descent 8 give 38.
                lineHeight = (ascent - descent).absoluteValue
            }
        }
        Paint()
    }

    /**
     * Uses the measured width of a fixed two-character string in the current paint, so it grows
     * with textSize; with indent off it is 0.
     */
    private fun getIndentWidth(): Float {
        return if (indent) paint.measureText("缩进") else 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offsetX = paddingLeft.toFloat()
        val offsetY = paddingTop.toFloat()
        val maxWidth = measuredWidth - paddingLeft - paddingRight
        canvas.save()
        canvas.translate(offsetX, offsetY)
        layout.lines.forEachIndexed { lineIndex, textLine ->
            // 超出行数终止绘制
            if (lines >= 0 && lineIndex >= lines) return@forEachIndexed
            val paint = paint
            if (lines > 0 && lines - 1 == lineIndex && lines < lines2.size) {
                val content = text
                val areaWidth = maxWidth.toFloat()
                var drawX = 0f
                val indentWidth = getIndentWidth()
                val justify = justify
                val lastLine = textLine.isLast
                val segments = textLine.segments
                // Leftover width is spread over the gaps between segments: area 300, content 270
                // and 4 segments give 10 per gap. It is added only after non-final segments.
                val gapWidth =
                    if (lastLine.not() && justify) {
                        val contentWidth = textLine.contentWidth
                        (areaWidth - contentWidth) / (segments.size - 1f)
                    } else
                        0f
                val ellipsisY = textLine.top + paint.ascent().absoluteValue
                val ellipsisWidth = paint.measureText("…")
                segments.forEachIndexed { wordIndex, word ->
                    if (word.indent) {
                        drawX += indentWidth
                    }
                    val length = word.length
                    if (wordIndex == segments.size - 1) {
                        // The final segment is drawn only if both it and the ellipsis fit; the
                        // ellipsis is drawn either way, right after whatever was drawn.
                        if (drawX + ellipsisWidth + word.width <= areaWidth) {
                            canvas.drawText(
                                content, word.start, word.start + length,
                                drawX, ellipsisY, paint,
                            )
                            drawX += word.width
                        }
                        canvas.drawText("…", drawX, ellipsisY, paint)
                    } else {
                        canvas.drawText(
                            content, word.start, word.start + length,
                            drawX, ellipsisY, paint,
                        )
                        drawX += word.width + gapWidth
                    }
                }
            } else {
                TextDrawUtils.drawLine(
                    canvas, text, textLine,
                    maxWidth, getIndentWidth(), paint, justify,
                )
            }
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Recomputed here because setTextSize changes the paint but does not update lineHeight.
        paint.run {
            val fontMetrics = this.fontMetrics
            lineHeight = (fontMetrics.ascent - fontMetrics.descent).absoluteValue
        }
        // Segments are rebuilt, and the language read, only after setText or setLang marks the text dirty.
        if (textDirty) {
            words = if (language == "th") {
                TextLayoutUtils.createSegments(text, "")
            } else
                TextLayoutUtils.createSegments(text, language)
            textDirty = false
        }
        // Widths are measured on every pass, not only when dirty, so a new text size is picked up
        // without rebuilding segments.
        TextLayoutUtils.measureSegments(words, paint)
        // The fold carries (widest finished run, current run width), and a segment with endsLine
        // closes the run. Widths 40, 50 (endsLine) and 30 (endsLine) give runs of 90 and 30, so
        // the result is 90.
        val maxLineWidth = words.fold(0f to 0f) { (left, width), segment ->
            val computedWidth = width + segment.width
            val maxWidth = if (segment.endsLine) max(left, computedWidth) else left
            maxWidth to if (segment.endsLine) 0f else computedWidth
        }.first
        // The desired width is the widest run plus indent and padding; resolveSize then adjusts it
        // to the parent's spec.
        val measuredWidth = resolveSize(
            (maxLineWidth + getIndentWidth() + paddingLeft + paddingRight).toInt(),
            widthMeasureSpec,
        )
        val layoutWidth = measuredWidth - paddingLeft - paddingRight
        lines2 = TextLayoutUtils.layoutLines(words, getIndentWidth(), layoutWidth)
        // An unbounded height makes paginate hold all lines in one page, so only content[0] is
        // used.
        val maxHeight = Float.MAX_VALUE
        val content = TextLayoutUtils.paginate(
            0f,
            maxHeight,
            lines2,
            lineHeight,
            lineSpacingExtra,
            paragraphSpacingExtra,
        )
        var measuredHeight = 0f
        if (content.isNotEmpty()) {
            layout = content[0]
            // With a line limit, the height stops at the bottom of the last visible line: limit 2,
            // second line top 50 and line height 38 give 88. Otherwise the paragraph's own height
            // is used.
            measuredHeight = if (lines > 0) {
                val index = min(lines, lines2.size)
                val top = layout.lines[index - 1].top
                val fontMetrics = paint.fontMetrics
                val lineHeight = (fontMetrics.ascent - fontMetrics.descent).absoluteValue
                top + lineHeight
            } else
                layout.height
        }
        setMeasuredDimension(
            measuredWidth,
            resolveSize(
                (measuredHeight + paddingTop + paddingBottom).toInt(),
                heightMeasureSpec,
            ),
        )
    }

    fun setText(text: String) {
        this.text = text
        textDirty = true
        requestLayout()
        invalidate()
    }

    /**
     * textDirty is not set, because segment boundaries stay the same and onMeasure re-measures
     * their widths anyway.
     */
    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        paint.textSize = textSize
        requestLayout()
        invalidate()
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        paint.color = textColor
        invalidate()
    }

    /**
     * Indent width changes both the measured width and the wrapping, hence the relayout.
     */
    fun setIndent(indent: Boolean) {
        this.indent = indent
        requestLayout()
        invalidate()
    }

    fun setLang(lang: String) {
        this.language = lang
        textDirty = true
        requestLayout()
        invalidate()
    }

    /**
     * Justification only changes gap widths in onDraw, so no relayout is requested.
     */
    fun setJustify(justify: Boolean) {
        this.justify = justify
        invalidate()
    }

    fun setLines(lines: Int) {
        if (lines != this.lines) {
            this.lines = lines
            requestLayout()
            invalidate()
        }
    }

    fun setText(resId: Int) {
        setText(context.getString(resId))
    }

}
