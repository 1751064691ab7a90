package textmodel

/**
 * A word (or a CJK character) of [text] from [start]; [indent] opens a paragraph, [endsLine] closes it.
 */
class TextSegment(val text: String, val start: Int, val length: Int, val indent: Boolean, val endsLine: Boolean) {
    var width = 0f

    /** The width of the spaces ending the segment, which may hang past a line's end. */
    var spaceWidth = 0f

    /** Each character's width, measured for hyphenation: a word that overflows a line may then be broken. */
    var charWidths: FloatArray? = null
    var hyphenWidth = 0f

    /** Ends inside a word broken at a line's end, drawn followed by a hyphen. */
    var hyphen = false
}
