/*
 * Emits one channel's exclusive recommendations cache first: a cached non-empty list goes out
 * unless refreshing, and a timestamp within the refresh-dependent TTL ends the stream with no
 * request. Otherwise the channel index is fetched, the success callback receives the emitter, and
 * a failure errors or completes the stream.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.common.transform.network
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class StoreExclusiveRecommendSource(
    val typeId: Int?,
    val repository: StoreRecommendRepository,
    val channelId: String,
    val isRefresh: Boolean
) : FlowableOnSubscribe<List<StoreRecommendModel>> {

    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val holder = repository.sources
        val sectionId = typeId ?: holder.cache.getSection()
        val cache = holder.cache
        val userId = holder.userId().toString()
        val prefix = cache.getLanguage()
        // E.g. section 3, channel "c", user 7 reads "<prefix>:exclusive_recommend_3_c_7", while
        // the time key has no underscore after time: "<prefix>:exclusive_recommend_time3_c_7".
        val json = cache.getString("$prefix:exclusive_recommend_${sectionId}_${channelId}_$userId", "")
        val (cachedTime, cachedList) = if (json.isBlank()) {
            // With no cached JSON the time is 0, which the freshness check treats as stale.
            Pair(0L, null)
        } else {
            val list = cache.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            Pair(cache.getLong("$prefix:exclusive_recommend_time${sectionId}_${channelId}_$userId"), list)
        }

        if (!cachedList.isNullOrEmpty() && !isRefresh) {
            emitter.onNext(cachedList)
        }
        val ttl = if (isRefresh) repository.shortCacheMillis else repository.cacheTtlMillis

        // A refresh inside the short window also ends here, with nothing emitted.
        if (cachedTime > 0L && cachedTime + ttl >= System.currentTimeMillis()
            && !cachedList.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            val requestSection = typeId ?: holder.cache.getSection()
            // A failure errors the stream when no cached list was emitted, otherwise completes it;
            // onErrorComplete then stops the handled error from reaching subscribe(), which has no
            // error handler.
            holder.network.api.getChannelIndex(channelId, requestSection).network()
                .doOnSuccess(ExclusiveRecommendCacheCallback(repository, sectionId, channelId, emitter))
                .doOnError { error ->
                    if (cachedList.isNullOrEmpty() || isRefresh) emitter.onError(error) else emitter.onComplete()
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}
