/*
 * Saves a fetched channel list as JSON, with its save time, under keys built from the section and
 * language. It then passes the same model to the emitter once and completes the stream.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import reactive.Emitter

internal class ChannelListCacheCallback(
    private val repository: StoreRecommendRepository,
    private val section: Int,
    private val language: String,
    private val emitter: Emitter<DiscoverChannelListModel>
) : Function1<DiscoverChannelListModel, Unit> {

    override fun invoke(model: DiscoverChannelListModel) {
        repository.sources.apply {

            val time = System.currentTimeMillis()
            // The list is serialized before either write, so if the adapter throws, neither cache
            // entry is written.
            val listString = DiscoverChannelListModelJsonAdapter(cache.client.serializer).toJson(model)
            cache.putLong(time, "discover_channel_time_${section}_$language")
            cache.putString("discover_channel_list_${section}_$language", listString)

            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
