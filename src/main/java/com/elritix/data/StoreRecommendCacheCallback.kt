/*
 * Caches recommend sections as JSON, with their save time, under keys made from the language
 * prefix, section and user. The time is written before the list, and then the list is emitted once
 * and the stream completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import reactive.Emitter

internal class StoreRecommendCacheCallback(
    private val repository: StoreRecommendRepository,
    private val section: Int,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {

    override fun invoke(list: List<StoreRecommendModel>) {
        repository.sources.apply {

            val time = System.currentTimeMillis()
            val userId = userId().toString()
            val prefix = cache.getLanguage()
            val recommendString = cache.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .toJson(list)
            // With prefix "en", section 2 and user "15", the keys are
            // "en:store_recommend_time2_15" and "en:store_recommend2_15".
            cache.putLong(time, "$prefix:store_recommend_time${section}_$userId")
            cache.putString("$prefix:store_recommend${section}_$userId", recommendString)

            emitter.onNext(list)
            emitter.onComplete()
        }
    }
}
