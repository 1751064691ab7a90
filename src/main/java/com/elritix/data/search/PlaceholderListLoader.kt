/*
 * Loads the placeholder book-name list for a section from JSON kept in the cache, together with
 * its save time. When nothing is stored or the data is older than repository.dayMillis, it fires a
 * request, and PlaceholderListSaver writes the reply and a fresh time under the same key. The
 * method always returns the list as it was before that request, mapped to book names only.
 */
package com.elritix.data.search

import app.bookstore.model.BookName
import app.bookstore.model.PlaceholderList
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter

internal class PlaceholderListLoader(
    private val repository: SearchDataRepository,
    private val sectionOverride: Int?,
    private val numOverride: Int?
) : Function0<PlaceholderList> {

    override fun invoke(): PlaceholderList {
        val section = sectionOverride ?: repository.provider.cacheClientProvider.currentSection()
        val cache = repository.provider.cacheClientProvider
        val key = "placeholder_list:$section"
        val json = cache.readString(key)
        // Blank JSON means nothing is cached. A zero time forces the fetch below, and the empty
        // model yields an empty list.
        val pair = if (json.isBlank()) {
            Pair(0L, PlaceholderListModel())
        } else {
            val timeKey = "$key:time"
            // PlaceholderListSaver stores this time under the key plus ":time". If the entry is
            // absent, decodeLong returns 0, which counts as stale.
            val savedTime = MMKV.defaultMMKV().decodeLong(timeKey)
            val model = PlaceholderListModelJsonAdapter(cache.serializer).fromJson(json)
            // If the adapter yields null, an empty model is used, but the saved time still
            // applies. So no refetch happens until that time ages past dayMillis.
            Pair(savedTime, model ?: PlaceholderListModel())
        }
        if (pair.first == 0L
            || System.currentTimeMillis() - pair.first > repository.dayMillis
        ) {
            // A null count override is sent as 0.
            val request = repository.provider.bookInfoRepositoryProvider.getPlaceholderList(section, numOverride ?: 0)
                .doOnSuccess(PlaceholderListSaver(repository, section))
            val errorHandler = ExceptionTransform.errorHandler
            request.compose(SingleErrorResolver<PlaceholderListModel>())
                .subscribe()
        }
        val second = pair.second
        // Only each entry's name is kept, in the order received.
        return PlaceholderList(second.bookNames.map { BookName(it.name) })
    }
}
