/*
 * Emits the discover channel list for the cached section and language. It first uses a JSON copy
 * from the cache, then goes to the network when that copy is missing or older than its
 * time-to-live. The fetched list is saved with a timestamp under keys built from section and
 * language. The emitter receives every result, completion or error.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.common.transform.network
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class ChannelListSubscriber(
    private val repository: StoreRecommendRepository,
    private val forceRefresh: Boolean,
) : FlowableOnSubscribe<DiscoverChannelListModel> {

    override fun subscribe(emitter: FlowableEmitter<DiscoverChannelListModel>) {
        val section = repository.sources.cache.getSection()
        val lang = repository.sources.cache.getLanguage()
        val key = "discover_channel_list_${section}_$lang"
        val cache = repository.sources.cache.getString(key, "")
        var model: DiscoverChannelListModel? = null
        // With no cached text the time stays 0, so the freshness check fails and the network is
        // used.
        val time = if (cache.isBlank()) 0L else {
            val adapter =
                DiscoverChannelListModelJsonAdapter(repository.sources.cache.client.serializer)
            model = adapter.fromJson(cache)
            repository.sources.cache.getLong("discover_channel_time_${section}_$lang")
        }
        // A forced refresh skips the cached copy, so only network data is emitted.
        if (model != null && !forceRefresh) emitter.onNext(model!!)
        val validTime = if (forceRefresh) {
            repository.shortCacheMillis
        } else {
            repository.cacheTtlMillis
        }
        // A fresh cached list is enough; otherwise the list is loaded from the network.
        if (time > 0L && time + validTime >= System.currentTimeMillis() && model != null) {
            emitter.onComplete()
        } else {
            // A failed request reaches the subscriber as an error only when nothing was emitted
            // from cache or the refresh was forced; otherwise the stream completes with the cached
            // list.
            repository.sources.network.api.getChannelList(section).network()
                .doOnSuccess { channels ->
                    repository.sources.cache.putString(
                        key,
                        DiscoverChannelListModelJsonAdapter(repository.sources.cache.client.serializer).toJson(channels)
                    )
                    // putLong takes the value first and the key second.
                    repository.sources.cache.putLong(
                        System.currentTimeMillis(),
                        "discover_channel_time_${section}_$lang"
                    )
                    emitter.onNext(channels)
                    emitter.onComplete()
                }
                .doOnError { error ->
                    if (model == null || forceRefresh) emitter.onError(error) else emitter.onComplete()
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}
