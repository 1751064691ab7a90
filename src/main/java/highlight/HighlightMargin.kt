package highlight

/** Offsets of a tip from its placed position, in pixels: start and top push it, end and bottom pull it back. */
data class HighlightMargin(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0) {
    constructor(marginHorizontal: Int, marginVertical: Int, unused: Unit = Unit) :
        this(marginHorizontal, marginVertical, 0, 0)
}
