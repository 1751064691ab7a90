/*
 * Produces ranking tabs for one section. It reads JSON stored under a key built from language and
 * section and parses it into a model, and the stored timestamp decides whether a blocking network
 * fetch follows. A fetched result is written back as JSON plus a timestamp before it is emitted,
 * so the next subscription finds it cached.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import com.elritix.common.transform.network
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

// Emits the cached ranking tabs, then refreshes them from the network unless the cache is still fresh.
class RankTabCacheSubscriber(
    private val tabId: Int?,
    private val repository: RankDataRepository
) : FlowableOnSubscribe<RankingTabListModel> {

    override fun subscribe(emitter: FlowableEmitter<RankingTabListModel>) {
        val cache = repository.holder.cache
        // A null tabId falls back to the stored section, so the cache key and the network request
        // use the same section.
        val localTab = tabId ?: cache.getSection()
        val language = cache.getLanguage()
        val key = "$language:rank_tab:$localTab"
        val jsonStr = cache.getString(key, "")
        // With nothing stored, timestamp 0 forces a refresh. A null parse result becomes an empty
        // model, which also forces one.
        val (timestamp, model) = if (jsonStr.isBlank())  {
            Pair(0L, RankingTabListModel())
        } else {
            Pair(cache.getLong("$language:$key:time"),
                RankingTabListModelJsonAdapter(cache.client.serializer).fromJson(jsonStr) ?: RankingTabListModel())
        }
        if (model.tabs.isNotEmpty()) {
            emitter.onNext(model)
        }
        // Example: tabs stored at 10:00 and read at 15:59 give 16:00 ≥ 15:59, so the stream
        // completes from cache. At 16:01 the network is asked. Empty cached tabs always refresh.
        if (timestamp > 0 && timestamp + repository.cacheDurationMillis >= System.currentTimeMillis() && !model.tabs.isNullOrEmpty()) {
            emitter.onComplete()
            return
        }
        // A failed refresh is an error only when there was nothing cached to show.
        try {
            // blockingGet holds the subscribing thread, which listRankingTabWithCache puts on the
            // io scheduler.
            val fresh = repository.holder.network.api.getRankingTabs(localTab).network().blockingGet()
            cache.putString(key, RankingTabListModelJsonAdapter(cache.client.serializer).toJson(fresh))
            cache.putLong(System.currentTimeMillis(), "$language:$key:time")
            emitter.onNext(fresh)
            emitter.onComplete()
        } catch (e: Throwable) {
            // tryOnError does not deliver the error if the downstream has already cancelled.
            if (model.tabs.isEmpty()) emitter.tryOnError(e) else emitter.onComplete()
        }
    }
}
