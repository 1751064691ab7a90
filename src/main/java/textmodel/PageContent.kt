package textmodel

sealed class PageContent {

    /**
     * The lines of one page, their tops measured from the page's text area. [kind] 0 is a chapter's first page.
     */
    class Paragraph(val kind: Int) : PageContent() {
        val lines = ArrayList<TextLine>()
        var height = 0f
        val startPosition: Int get() = lines.firstOrNull()?.offset ?: 0
        val index: Int get() = startPosition
    }
}
