package textlayout

import android.graphics.Paint
import textmodel.PageContent
import textmodel.TextLine
import textmodel.TextSegment
import java.text.BreakIterator
import java.util.Locale

object TextLayoutUtils {

    /**
     * Splits [text] into paragraphs at line breaks and each paragraph into line-break opportunities.
     * Blank paragraphs give no segments; offsets stay those of [text].
     */
    fun createSegments(text: String, lang: String): List<TextSegment> {
        val segments = ArrayList<TextSegment>()
        val breaker = BreakIterator.getLineInstance(if (lang.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(lang.replace('_', '-')))
        var from = 0
        while (from < text.length) {
            val end = text.indexOf('\n', from).let { if (it < 0) text.length else it }
            var start = from
            var stop = end
            while (start < stop && text[start].isWhitespace()) start++
            while (stop > start && text[stop - 1].isWhitespace()) stop--
            if (start < stop) {
                breaker.setText(text.substring(start, stop))
                var a = breaker.first()
                var b = breaker.next()
                while (b != BreakIterator.DONE) {
                    segments.add(TextSegment(text, start + a, b - a, a == 0, start + b == stop))
                    a = b
                    b = breaker.next()
                }
            }
            from = end + 1
        }
        return segments
    }

    fun measureSegments(segments: List<TextSegment>, paint: Paint) {
        segments.forEach {
            val end = it.start + it.length
            var wordEnd = end
            while (wordEnd > it.start && it.text[wordEnd - 1] == ' ') wordEnd--
            it.width = paint.measureText(it.text, it.start, end)
            it.spaceWidth = if (wordEnd == end) 0f else paint.measureText(it.text, wordEnd, end)
        }
    }

    /**
     * Fills lines of [layoutWidth] greedily; a segment wider than a line gets a line of its own.
     */
    fun layoutLines(segments: List<TextSegment>, indentWidth: Float, layoutWidth: Int): List<TextLine> {
        val lines = ArrayList<TextLine>()
        var line = ArrayList<TextSegment>()
        var x = 0f
        var paragraph = 0
        for (segment in segments) {
            val width = segment.width + if (segment.indent) indentWidth else 0f
            if (line.isNotEmpty() && x + width - segment.spaceWidth > layoutWidth) {
                lines.add(TextLine(line, paragraph, false, x - line.last().spaceWidth))
                line = ArrayList()
                x = 0f
            }
            line.add(segment)
            x += width
            if (segment.endsLine) {
                lines.add(TextLine(line, paragraph++, true, x))
                line = ArrayList()
                x = 0f
            }
        }
        if (line.isNotEmpty()) lines.add(TextLine(line, paragraph, true, x))
        return lines
    }

    /**
     * Sets each line's top and cuts pages of [maxHeight]; the first page starts at [top], the others at 0.
     * No lines give no pages.
     */
    fun paginate(
        top: Float,
        maxHeight: Float,
        lines: List<TextLine>,
        lineHeight: Float,
        lineSpacingExtra: Int,
        paragraphSpacingExtra: Int,
    ): List<PageContent.Paragraph> {
        val pages = ArrayList<PageContent.Paragraph>()
        if (lines.isEmpty()) return pages
        var page = PageContent.Paragraph(0)
        var y = top
        for (line in lines) {
            if (page.lines.isNotEmpty() && y + lineHeight > maxHeight) {
                pages.add(page)
                page = PageContent.Paragraph(1)
                y = 0f
            }
            line.top = y
            page.lines.add(line)
            page.height = y + lineHeight
            y += lineHeight + lineSpacingExtra + if (line.endsParagraph) paragraphSpacingExtra else 0
        }
        pages.add(page)
        return pages
    }
}
