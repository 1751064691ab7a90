package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import ld.f_2
import ld.g_2

// Emits the cached ranking tabs, then refreshes them from the network unless the cache is still fresh.
class RankTabCacheSubscriber(
    private val tabId: Int?,
    private val repository: RankDataRepository
) : g_2<RankingTabListModel> {

    override fun c(emitter: f_2<RankingTabListModel>) {
        val cache = repository.holder.cache
        // A null tabId falls back to the cached section for both the key and the request.
        val localTab = tabId ?: cache.getSection()
        val language = cache.getLanguage()
        // One entry per language and tab, e.g. language L and tab 3 give "L:rank_tab:3".
        val key = "$language:rank_tab:$localTab"
        val jsonStr = cache.getString(key, "")
        // A blank entry gives timestamp 0 and no tabs, so nothing is emitted and the network is
        // always asked.
        val (timestamp, model) = if (jsonStr.isBlank())  {
            Pair(0L, RankingTabListModel())
        } else {
            Pair(cache.getLong("$language:$key:time"),
                RankingTabListModelJsonAdapter(cache.client.serializer).fromJson(jsonStr) ?: RankingTabListModel())
        }
        // Stale tabs are still shown first, and the refresh below may emit again.
        if (model.tabs.isNotEmpty()) {
            emitter.onNext(model)
        }
        // Complete without a request only when cached tabs exist and were saved within
        // cacheDurationMillis of now.
        if (timestamp > 0L && timestamp + repository.cacheDurationMillis >= System.currentTimeMillis() && !model.tabs.isNullOrEmpty()) {
            emitter.onComplete()
            return
        }
        io.reactivex.internal.operators.completable.f_2(
            io.reactivex.internal.operators.completable.e_2(
                io.reactivex.internal.operators.single.c_2(
                    io.reactivex.internal.operators.single.d_2(
                        androidx.appcompat.app.d0_2.h(repository.holder.network.api.getRankingTabs(localTab)),
                        SingleMapper(0, cacheRankTabs(repository, localTab, emitter))
                    ),
                    ConsumerMapper(4, rankTabsFallback(model, emitter))
                )
            )
        ).subscribe()
    }
}
