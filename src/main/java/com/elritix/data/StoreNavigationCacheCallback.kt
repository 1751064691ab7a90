/*
 * Saves navigation entries as JSON, with their save time, per section and user. It then emits the
 * list once and completes the stream.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreNavigationModel
import reactive.Emitter

internal class StoreNavigationCacheCallback(
    private val repository: StoreRecommendRepository,
    private val section: Int,
    private val emitter: Emitter<List<StoreNavigationModel>>
) : (List<StoreNavigationModel>) -> Unit {

    override fun invoke(list: List<StoreNavigationModel>) {
        repository.sources.apply {

            val time = System.currentTimeMillis()
            val userId = userId().toString()
            val navigationString = cache.client.serializer
                .adapter<List<StoreNavigationModel>>(
                    Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java)
                )
                .toJson(list)
            // Unlike the banner and recommend caches, these keys have no language prefix. Section
            // 2 and user "15" give "store_navigation_time2_15" and "store_navigation2_15".
            cache.putLong(time, "store_navigation_time${section}_$userId")
            cache.putString("store_navigation${section}_$userId", navigationString)

            emitter.onNext(list)
            emitter.onComplete()
        }
    }
}
