/*
 * Stores a fetched placeholder list as JSON in the default MMKV instance, together with the time
 * it was saved. It then invalidates the shared placeholder_list store entry. PlaceholderListLoader
 * reads both keys to decide staleness.
 */
package com.elritix.data.search

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter

internal class PlaceholderListSaver(
    private val repository: SearchDataRepository,
    private val sectionId: Int
) : Function1<PlaceholderListModel, Unit> {

    override fun invoke(model: PlaceholderListModel) {
        val cache = repository.provider.cacheClientProvider
        val key = "placeholder_list:$sectionId"
        val json = PlaceholderListModelJsonAdapter(cache.serializer).toJson(model)
        // The key must match PlaceholderListLoader's "placeholder_list:<section>" form.
        MMKV.defaultMMKV().encode(key, json)
        // The save time is kept next to the data to decide when it is stale
        val timeKey = "$key:time"
        val currentTimeMillis = System.currentTimeMillis()
        // Epoch milliseconds, compared by the loader against repository.dayMillis.
        MMKV.defaultMMKV().encode(timeKey, currentTimeMillis)
        // Invalidation runs only after both the data and its time are written, so any reload sees
        // a matching pair.
        RxStore.invalidate("placeholder_list")
    }
}
