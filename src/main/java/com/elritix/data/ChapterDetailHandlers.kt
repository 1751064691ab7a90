package com.elritix.data

import app.book.model.ChapterDetail2
import com.elritix.domain.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailNewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import mapper.toChapterDetail

/** The steps of ChapterDetailCallable: a fetched chapter with its text is kept in the book's chapter cache. */
open class ChapterDetailSuccessHandler(
    val forceRefresh: Boolean,
    val repository: BookDataRepository,
    val bookId: Int
) : Function<ChapterDetailNewModel, SingleSource<ChapterDetailNewModel>> {
    override fun apply(chapter: ChapterDetailNewModel): SingleSource<ChapterDetailNewModel> = Single.fromCallable {
        val cache = repository.session.cache
        // A forced refresh drops the stored copy even when the answer carries no text.
        if (forceRefresh || chapter.content != null) cache.saveChapterDetail(bookId, chapter)
        chapter
    }
}

class UnlockSuccessHandler(forceRefresh: Boolean, repository: BookDataRepository, bookId: Int) :
    ChapterDetailSuccessHandler(forceRefresh, repository, bookId)

class ChapterDetailRetryHandler(private val handler: ChapterDetailSuccessHandler) :
    Function<ChapterDetailNewModel, SingleSource<ChapterDetailNewModel>> by handler

class ChapterDetailNetworkHandler(private val handler: ChapterDetailSuccessHandler) :
    Function<ChapterDetailNewModel, SingleSource<ChapterDetailNewModel>> by handler

/** The chapter as the reader shows it: locked while it is charged and not bought. */
object UnlockFallbackMapper : Function<ChapterDetailNewModel, ChapterDetail2> {
    override fun apply(chapter: ChapterDetailNewModel) = ChapterDetail2(
        true, 0, "", chapter.toChapterDetail(), null, chapter.chargeType == 1 && !chapter.subscribed,
        chapter.chargeType, null
    )
}

val UnlockRetryMapper = UnlockFallbackMapper

object ChapterDetailNetworkFallback : Function<ChapterDetailNewModel, ChapterDetail> {
    override fun apply(chapter: ChapterDetailNewModel) = chapter.toChapterDetail()
}

val ChapterDetailUpdateMapper = ChapterDetailNetworkFallback

val ChapterDetailCachedMapper = ChapterDetailNetworkFallback

/** The ids of a book's bought chapters, as a set. */
object BookSubscribeIdsMapper : Function<List<Int>, Set<Int>> {
    override fun apply(ids: List<Int>) = ids.toSet()
}

val BookSubscribeIdsFallback = BookSubscribeIdsMapper
