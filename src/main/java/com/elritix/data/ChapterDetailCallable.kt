/*
 * Loads a chapter, preferring the locally cached copy and falling back to the network, and returns
 * an RxJava Single typed as Any. A cached chapter is used only if it exists and either purchase
 * checking is off or its chargeType is not 1. A usable cache entry with null content still goes to
 * the network, and only one with content skips it. When type is 0, network results go through a
 * ChapterDetailSuccessHandler wrapped by a retry or network handler and a matching mapper. Any
 * other type uses an UnlockSuccessHandler directly and wraps cached chapters in a ChapterDetail2
 * itself.
 */
package com.elritix.data

import app.book.model.ChapterDetail2
import io.reactivex.Single
import java.util.concurrent.Callable
import mapper.toChapterDetail

class ChapterDetailCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val checkPurchased: Boolean,
    val useCache: Boolean,
    val preload: Boolean,
    val forceRefresh: Boolean,
    val type: Int
) : Callable<Any> {

    override fun call(): Any {
        return if (type == 0) {
            val session = repository.session
            val cache = session.cache
            val network = session.network
            val chapter = cache.getChapterDetail(bookId, chapterId)
            val handler = ChapterDetailSuccessHandler(forceRefresh, repository, bookId)
            // Example: with checkPurchased true and a cached chapter of chargeType 1, this fails,
            // so the chapter is refetched even if cached.
            if (chapter != null && (!checkPurchased || chapter.chargeType != 1)) {
                if (chapter.content == null) {
                    network.fetchChapterDetail(bookId, chapterId, useCache, preload)
                        .flatMap(ChapterDetailRetryHandler(handler))
                        .map(ChapterDetailUpdateMapper)
                } else {
                    Single.just(chapter).map(ChapterDetailCachedMapper)
                }
            } else {
                network.fetchChapterDetail(bookId, chapterId, useCache, preload)
                    .flatMap(ChapterDetailNetworkHandler(handler))
                    .map(ChapterDetailNetworkFallback)
            }
        } else {
            val session = repository.session
            val network = session.network
            val chapter = session.cache.getChapterDetail(bookId, chapterId)
            val handler = UnlockSuccessHandler(forceRefresh, repository, bookId)
            if (chapter != null && (!checkPurchased || chapter.chargeType != 1)) {
                if (chapter.content == null) {
                    network.fetchChapterDetail(bookId, chapterId, useCache, preload)
                        .flatMap(handler)
                        .map(UnlockRetryMapper)
                } else {
                    // Builds a ChapterDetail2 from the cached chapter, with true and 0 as its
                    // first two fields and an empty string as its third.
                    Single.just(
                        ChapterDetail2(
                            true,
                            0,
                            "",
                            chapter.toChapterDetail(),
                            null,
                            false,
                            0,
                            null
                        )
                    )
                }
            } else {
                network.fetchChapterDetail(
                    bookId, chapterId, useCache, preload
                ).flatMap(handler)
                    .map(UnlockFallbackMapper)
            }
        }
    }
}
