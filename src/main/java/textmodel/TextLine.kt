package textmodel

/**
 * One laid-out line; [contentWidth] runs from the line's start (indent included) to its last segment's end.
 */
class TextLine(val segments: List<TextSegment>, val paragraphIndex: Int, val endsParagraph: Boolean, val contentWidth: Float) {
    var top = 0f
    val text: String get() = segments[0].text
    val offset: Int get() = segments[0].start
    val startOffset: Int get() = offset
    val isLast: Boolean get() = endsParagraph
    val indent: Float get() = contentWidth
}
