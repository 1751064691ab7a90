package com.welvano.app.model

import ta.ChapterItem
import textmodel.PageContent

/** The book's cover page, drawn by its extra view from [coverData]. */
class CoverItem(chapterId: Int, nextChapterId: Int, bookName: String) : ChapterItem(chapterId, 0, nextChapterId) {
    var coverData = 0

    init {
        pageItems = listOf(PageItem(chapterId, 0, 1, PageContent.Paragraph(1), PageItem.PageStyle.COVER, bookName = bookName))
    }
}
