package com.elritix.data

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Keeps a chapter's paragraph comment counts in the book's paragraph store, with their time, and hands them on. */
class ParagraphCommentsHandler(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : Function<Map<String, Int>, SingleSource<Map<String, Int>>> {
    override fun apply(counts: Map<String, Int>): SingleSource<Map<String, Int>> {
        val session = repository.session
        session.cache.saveChapterParagraphs(bookId, chapterId, counts, System.currentTimeMillis(), session.getBalance())
        return Single.just(counts)
    }
}
