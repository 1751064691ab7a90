package textdraw

import android.graphics.Canvas
import android.graphics.Paint
import textmodel.TextLine

object TextDrawUtils {

    /**
     * Draws [line] with its top at line.top; justified lines but a paragraph's last spread over [maxWidth].
     */
    fun drawLine(canvas: Canvas, text: String, line: TextLine, maxWidth: Int, indentWidth: Float, paint: Paint, justify: Boolean) {
        val segments = line.segments
        val gap = if (justify && !line.isLast && segments.size > 1) (maxWidth - line.contentWidth) / (segments.size - 1) else 0f
        val baseline = line.top - paint.ascent()
        var x = 0f
        for (segment in segments) {
            if (segment.indent) x += indentWidth
            canvas.drawText(text, segment.start, segment.start + segment.length, x, baseline, paint)
            x += segment.width + gap
        }
        // A word broken at the line's end goes on after a hyphen.
        if (segments.last().hyphen) canvas.drawText("-", x - gap, baseline, paint)
    }
}
