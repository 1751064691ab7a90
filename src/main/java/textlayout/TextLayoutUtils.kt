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

    /** With [hyphen], each character's width is kept too, so that [layoutLines] may break a word. */
    fun measureSegments(segments: List<TextSegment>, paint: Paint, hyphen: Boolean = false) {
        val hyphenWidth = paint.measureText("-")
        segments.forEach {
            val end = it.start + it.length
            var wordEnd = end
            while (wordEnd > it.start && it.text[wordEnd - 1] == ' ') wordEnd--
            it.width = paint.measureText(it.text, it.start, end)
            it.spaceWidth = if (wordEnd == end) 0f else paint.measureText(it.text, wordEnd, end)
            it.charWidths = if (hyphen) FloatArray(it.length).also { w -> paint.getTextWidths(it.text, it.start, end, w) } else null
            it.hyphenWidth = hyphenWidth
        }
    }

    /**
     * Breaks [segment], which overflows a line at [x], after the most letters that fit with a hyphen (at least 3, leaving
     * at least 2 letters); null when it can't be broken so.
     */
    private fun hyphenate(segment: TextSegment, x: Float, indentWidth: Float, layoutWidth: Int): Pair<TextSegment, TextSegment>? {
        val widths = segment.charWidths ?: return null
        var room = layoutWidth - x - segment.hyphenWidth - if (segment.indent) indentWidth else 0f
        var k = 0
        while (k < widths.size && segment.text[segment.start + k].isLetter() && widths[k] <= room) room -= widths[k++]
        var rest = 0
        while (k + rest < widths.size && segment.text[segment.start + k + rest].isLetter()) rest++
        if (k < 3 || rest < 2) return null
        val head = TextSegment(segment.text, segment.start, k, segment.indent, false).also {
            it.width = widths.take(k).sum(); it.hyphen = true; it.hyphenWidth = segment.hyphenWidth
        }
        val tail = TextSegment(segment.text, segment.start + k, segment.length - k, false, segment.endsLine).also {
            it.width = segment.width - head.width; it.spaceWidth = segment.spaceWidth
            it.charWidths = widths.copyOfRange(k, widths.size); it.hyphenWidth = segment.hyphenWidth
        }
        return head to tail
    }

    /**
     * Fills lines of [layoutWidth] greedily; a segment wider than a line gets a line of its own. A word measured with its
     * characters' widths (for hyphenation) that overflows is broken with a hyphen where it can be.
     */
    fun layoutLines(segments: List<TextSegment>, indentWidth: Float, layoutWidth: Int): List<TextLine> {
        val lines = ArrayList<TextLine>()
        var line = ArrayList<TextSegment>()
        var x = 0f
        var paragraph = 0
        val queue = ArrayDeque(segments)
        while (queue.isNotEmpty()) {
            val segment = queue.removeFirst()
            val width = segment.width + if (segment.indent) indentWidth else 0f
            val broken = if (x + width - segment.spaceWidth > layoutWidth) hyphenate(segment, x, indentWidth, layoutWidth) else null
            if (broken != null) {
                // The line ends with the word's head and its hyphen; the rest of the word opens the next line.
                line.add(broken.first)
                lines.add(TextLine(line, paragraph, false, x + width - segment.width + broken.first.width + segment.hyphenWidth))
                line = ArrayList()
                x = 0f
                queue.addFirst(broken.second)
                continue
            }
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
