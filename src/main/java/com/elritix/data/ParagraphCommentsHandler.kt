package com.elritix.data

import com.tencent.mmkv.MMKV
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.json.JSONObject

/** Keeps a chapter's paragraph comment counts in the book's paragraph store, with their time, and hands them on. */
class ParagraphCommentsHandler(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : Function<Map<String, Int>, SingleSource<Map<String, Int>>> {
    override fun apply(counts: Map<String, Int>): SingleSource<Map<String, Int>> {
        val session = repository.session
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph").encode(chapterId.toString(), JSONObject(counts).toString())
        session.cache.putLong(
            System.currentTimeMillis(), "book:$bookId:chapter:$chapterId:comments_time:${session.getBalance()}"
        )
        return Single.just(counts)
    }
}
