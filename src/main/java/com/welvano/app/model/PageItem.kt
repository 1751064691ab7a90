package com.welvano.app.model

import textmodel.PageContent
import textmodel.TextLine

/**
 * One page of a chapter as PageView draws it: [content] holds its text lines, [lines] the chapter title's.
 */
class PageItem(
    val chapterId: Int,
    val pageIndex: Int,
    val pageCount: Int,
    val content: PageContent,
    val style: PageStyle = PageStyle.CONTENT,
    val title: String = "",
    val bookName: String = "",
    val text: String? = null,
    val lines: List<TextLine> = emptyList(),
    val isEndOfBook: Boolean = false,
    val extraKey: Any? = null,
) {
    enum class PageStyle { CONTENT, LOADING, ERROR, LOGIN, UNLOCK, PAYMENT, COVER, END }

    var bookmarked = false
    var paragraphComments: Map<Int, Int> = emptyMap()
    val hasBookmark: Boolean get() = bookmarked
    val commentCounts: Map<Int, Int> get() = paragraphComments
}
