package textmodel

/**
 * A word (or a CJK character) of [text] from [start]; [indent] opens a paragraph, [endsLine] closes it.
 */
class TextSegment(val text: String, val start: Int, val length: Int, val indent: Boolean, val endsLine: Boolean) {
    var width = 0f

    /** The width of the spaces ending the segment, which may hang past a line's end. */
    var spaceWidth = 0f
}
