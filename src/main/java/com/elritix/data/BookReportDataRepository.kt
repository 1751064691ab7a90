/*
 * Sends comment and chapter-content complaints through the API with network() error handling; a
 * comment complaint's reply becomes a ReportChapter of its id and message.
 */
package com.elritix.data

import app.book.model.ReportChapter
import com.elritix.common.transform.network

/** Complaints a reader files about a book's content. */
class BookReportDataRepository(val coreStore: CoreStore) {
    fun reportComment(commentId: Int, reason: Int) =
        coreStore.network.api.submitCommentComplaint(commentId, reason).network().map { ReportChapter(it.id, it.message) }

    fun reportBookContent(bookId: Int, chapterId: Int, type: String) =
        coreStore.network.api.reportBookContent(bookId, chapterId, type).network()
}
