/*
 * Serves ranking data. Tab lists come from a cache-first Flowable built by RankTabCacheSubscriber
 * and are mapped to domain RankingTab objects. Ranked books are fetched straight from the network
 * and mapped to RankBook. Both run on the io scheduler, and the holder supplies the cache, the
 * network API and the section used when no tab is given.
 */
package com.elritix.data

import app.book.model.RankBook
import com.elritix.common.transform.network
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import modelmapper.toImage
import repository.RankRepository

class RankDataRepository(
    val holder: CoreStore
) : RankRepository {

    /**
     * Six hours. RankTabCacheSubscriber treats non-empty cached tabs younger than this as fresh
     * and skips the network.
     */
    val cacheDurationMillis = TimeUnit.HOURS.toMillis(6)

    /**
     * BUFFER holds emissions until they are requested. Each emitted model becomes one list, so a
     * subscriber may get the cached list first and then the refreshed one.
     */
    override fun listRankingTabWithCache(tabId: Int?): Flowable<List<RankingTab>> =
        Flowable.create(RankTabCacheSubscriber(tabId, this), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map { model -> model.tabs.map { RankingTab(it.rankTypeId, it.rankTypeTitle, it.rankList.map { s -> RankingSelect(s.rankId, s.rankTitle, s.dataType) }) } }

    /** sexId is the rank type the books are ranked under. */
    override fun listRankingBook(
        rankId: String,
        page: Int,
        perPage: Int,
        sexId: Int?,
        tabId: Int?
    ): Single<List<RankBook>> = holder.network.api.getRankingBooks(sexId, rankId, tabId ?: holder.cache.getSection(), perPage, page)
        .network()
        .subscribeOn(Schedulers.io())
        .map { list -> list.data.map { it.run {
            // A null bookCover stays null; only a present cover goes through toImage.
            RankBook(bookId, sectionId, name, wordCount, status, intro, category, bookCover?.toImage(), subCategory, bookTags,
                shortIntro, authorName, score, totalPv, vipBookLabel, dataId, rankGroupId, rankType)
        } } }
}
