package com.elritix.data

import com.elritix.common.transform.network

/** The user's feedback and error reports. */
class IssueReportDataRepository(val coreStore: CoreStore) {
    /** Reports a chapter problem, or a selected passage at paragraph [paragraph]. */
    fun addChapterError(bookId: Int, chapterId: Int, content: String, type: Int, paragraph: Int, selection: String) =
        coreStore.network.api.addChapterError(
            mapOf(
                "book_id" to bookId.toString(), "chapter_id" to chapterId.toString(), "content" to content,
                "type" to type.toString(), "paragraph_index" to paragraph.toString(), "select_content" to selection
            )
        ).network()
}
