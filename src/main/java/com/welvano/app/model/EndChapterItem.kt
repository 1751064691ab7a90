package com.welvano.app.model

import ta.ChapterItem
import textmodel.PageContent

/** A one-page stand-in for a chapter not shown yet: loading, failed or locked, by [style]. */
class EndChapterItem(chapterId: Int, preChapterId: Int, nextChapterId: Int, style: PageItem.PageStyle, title: String = "") :
    ChapterItem(chapterId, preChapterId, nextChapterId) {
    init {
        pageItems = listOf(PageItem(chapterId, 0, 1, PageContent.Paragraph(1), style, title))
    }
}
