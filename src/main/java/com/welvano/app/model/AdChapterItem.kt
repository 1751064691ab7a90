/*
 * typeset splits the title and the body into segments. paginate then measures those segments
 * against a PageLayout, breaks them into lines and pages, and builds one PageItem per page.
 * Bookmarks and paragraph comment counts stored before paginate runs are copied onto those
 * PageItems. The position property maps between the current page and a text offset, so an offset
 * read before repaginating can be set again afterwards to land on the matching page.
 */
package com.welvano.app.model

import hd.PageLayout
import ta.ChapterItem
import textlayout.TextLayoutUtils
import textmodel.PageContent
import textmodel.TextSegment

/**
 * A chapter's text laid out into pages; the last page keeps [endAdHeight] and [relationBookHeight] free.
 */
class AdChapterItem(
    chapterId: Int,
    val title: String,
    val bookName: String,
    val text: String,
    preChapterId: Int = 0,
    nextChapterId: Int = 0,
    val style: PageItem.PageStyle = PageItem.PageStyle.CONTENT,
    val extraKey: Any? = null,
) : ChapterItem(chapterId, preChapterId, nextChapterId) {
    /**
     * Only paginate assigns this list, so it stays empty until the first pagination.
     */
    var pages: List<PageContent> = emptyList()
        private set
    val paragraphComments = LinkedHashMap<Int, Int>()
    val bookmarks = ArrayList<Int>()
    /**
     * These two heights are read only inside paginate, so they must be set before it runs to take
     * effect.
     */
    var endAdHeight = 0f
    var relationBookHeight = 0f
    private var words: List<TextSegment>? = null
    private var titleWords: List<TextSegment> = emptyList()
    /**
     * Remembered from typeset so that paginate measures with the same hyphenation choice.
     */
    private var hyphen = false

    /** The text offset of the current page; set, it opens the page holding that offset. */
    var position: Long
        get() = (pages.getOrNull(pageIndex) as? PageContent.Paragraph)?.startPosition?.toLong() ?: 0L
        set(value) {
            // Picks the last page that has lines and starts at or before the offset. With pages
            // starting at 0, 400 and 820, a value of 500 opens page 1. When no page matches, the
            // -1 from indexOfLast is raised to page 0.
            pageIndex = pages.indexOfLast { it is PageContent.Paragraph && it.lines.isNotEmpty() && it.startPosition <= value }.coerceAtLeast(0)
        }

    override fun typeset(layout: PageLayout, hyphen: Boolean) {
        this.hyphen = hyphen
        words = TextLayoutUtils.createSegments(text, "")
        titleWords = TextLayoutUtils.createSegments(title, "")
    }

    override fun paginate(layout: PageLayout) {
        // When typeset has not run yet, it runs here with hyphenation off.
        if (words == null) typeset(layout, false)
        val config = layout.config
        val width = layout.textWidth().toInt()
        TextLayoutUtils.measureSegments(titleWords, layout.titlePaint)
        val titleLines = TextLayoutUtils.layoutLines(titleWords, 0f, width)
        TextLayoutUtils.measureSegments(words!!, layout.textPaint, hyphen)
        val lines = TextLayoutUtils.layoutLines(words!!, layout.indentWidth(), width)
        val maxHeight = layout.textHeight()
        val contents = TextLayoutUtils.paginate(
            layout.titleHeight(titleLines.size), maxHeight, lines,
            layout.metrics.lineHeight(), config.lineSpaceExtra, config.paragraphSpaceExtra,
        ).toMutableList()
        // A chapter that yields no pages still gets one page, so pageItems is never empty and
        // pageIndex has a page to point at.
        if (contents.isEmpty()) contents.add(PageContent.Paragraph(0))
        val reserved = endAdHeight + relationBookHeight
        // When the last page cannot also hold the reserved space, a further page is appended. For
        // example, with a last page of 700, 150 reserved and a maximum of 800, the total of 850
        // adds a page.
        if (reserved > 0f && contents.last().height + reserved > maxHeight) contents.add(PageContent.Paragraph(1))
        pages = contents
        pageItems = contents.mapIndexed { index, content ->
            PageItem(chapterId(), index, contents.size, content, style, title, bookName, text, titleLines, extraKey = extraKey).also {
                // A page is marked only when its start offset is bookmarked and it has lines, so a
                // page without lines never shows a bookmark.
                it.bookmarked = bookmarks.contains(content.startPosition) && content.lines.isNotEmpty()
                // Every page shares the same map instance, so later changes to paragraphComments
                // are visible without repaginating.
                it.paragraphComments = paragraphComments
            }
        }
        // Keeps the current page in range after the page count changes; for example, index 9 with
        // 6 pages becomes 5.
        pageIndex = pageIndex.coerceIn(0, contents.size - 1)
    }
}
