package com.elritix.data

import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit
import repository.RankRepository

class RankDataRepository(
    val holder: CoreStore
) : RankRepository {

    /**
     * Cached ranking tabs younger than this (6 h, 21,600,000 ms) are served without a network
     * request.
     */
    val cacheDurationMillis = TimeUnit.HOURS.toMillis(6)

    override fun listRankingTabWithCache(tabId: Int?) = io.reactivex.internal.operators.flowable.q_2(
        ld.e_2.c(
            RankTabCacheSubscriber(tabId, this),
            BackpressureStrategy.BUFFER
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
        FunctionAdapter(8, rankTabsMapper)
    )

    override fun listRankingBook(
        rankId: String,
        page: Int,
        perPage: Int,
        sexId: Int?,
        tabId: Int?
    ) = io.reactivex.internal.operators.single.i_2(
        androidx.appcompat.app.d0_2.h(
            holder.network
                .api
                .getRankingBooks(sexId, rankId, tabId ?: holder.cache.getSection(), perPage, page)
        ),
        ConsumerMapper(6, rankBooksMapper)
    )
}
