/*
 * Builds a single END-style page flagged isEndOfBook, with 0 passed as the next chapter.
 */
package com.welvano.app.model

import ta.ChapterItem
import textmodel.PageContent

/** The page after a book's last chapter. */
class EndItem(chapterId: Int, preChapterId: Int, bookName: String) : ChapterItem(chapterId, preChapterId, 0) {
    init {
        pageItems = listOf(PageItem(chapterId, 0, 1, PageContent.Paragraph(1), PageItem.PageStyle.END, bookName = bookName, isEndOfBook = true))
    }
}
