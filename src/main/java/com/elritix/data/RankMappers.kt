package com.elritix.data

import app.book.model.BookListResult
import app.book.model.RankBook
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import modelmapper.toImage

/** The mappers and steps of RankDataRepository's requests. */
internal val rankTabsMapper = { it: RankingTabListModel -> it.tabs }

internal val rankBooksMapper = { it: RankingBookListModel ->
    BookListResult(it.data.map { b ->
        RankBook(
            b.bookId, b.sectionId, b.name, b.wordCount, b.status, b.intro, b.category, b.bookCover?.toImage(),
            b.subCategory, b.bookTags, b.shortIntro, b.authorName, b.score, b.totalPv, b.vipBookLabel, b.dataId,
            b.rankGroupId, b.rankType
        )
    }, it.total, null)
}

/** Caches the fetched tabs with their time, then hands them on and completes. */
internal fun cacheRankTabs(repository: RankDataRepository, tabId: Int, emitter: ld.f_2<RankingTabListModel>) =
    { model: RankingTabListModel ->
        val cache = repository.holder.cache
        val language = cache.getLanguage()
        val key = "$language:rank_tab:$tabId"
        cache.putString(key, RankingTabListModelJsonAdapter(cache.client.serializer).toJson(model))
        cache.putLong(System.currentTimeMillis(), "$language:$key:time")
        emitter.onNext(model)
        emitter.onComplete()
    }

/** A failed request ends the stream with its error, unless cached tabs were already shown. */
internal fun rankTabsFallback(cached: RankingTabListModel, emitter: ld.f_2<RankingTabListModel>) = { e: Throwable ->
    if (cached.tabs.isEmpty()) emitter.tryOnError(e) else emitter.onComplete()
}
