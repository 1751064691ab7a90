package com.elritix.data

import com.elritix.common.transform.network

/** Complaints a reader files about a book's content. */
class BookReportDataRepository(val coreStore: CoreStore) {
    fun reportComment(commentId: Int, reason: Int) =
        coreStore.network.api.submitCommentComplaint(commentId, reason).network()
}
