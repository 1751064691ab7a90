package com.elritix.data

import io.reactivex.functions.Action

/** Keeps a chapter's paragraph comment counts after one of them changed. */
class BookLikeUpdater(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val counts: Map<String, Int>
) : Action {
    override fun run() = repository.saveChapterCounts(bookId, chapterId, counts)
}
