/*
 * Emits the store's new-type recommendation list for a section and user cache first: a cached
 * non-empty list goes out unless refreshing, and a fresh timestamp ends the stream. Otherwise the
 * index recommendation is fetched with a mode that may drop from 1 to 0, and the success callback
 * receives the emitter.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.common.transform.network
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class StoreNewTypeRecommendSource(
    val typeId: Int?,
    val repository: StoreRecommendRepository,
    val isRefresh: Boolean,
    val mode: Int
) : FlowableOnSubscribe<List<StoreRecommendModel>> {

    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val holder = repository.sources
        val sectionId = typeId ?: holder.cache.getSection()
        val cache = holder.cache
        val userId = holder.userId().toString()
        val prefix = cache.getLanguage()
        // E.g. section 3 and user 7 give "<prefix>:store_recommend_new_type3_7" and, for the time,
        // "<prefix>:store_recommend_new_type_time3_7".
        val json = cache.getString("$prefix:store_recommend_new_type${sectionId}_$userId", "")
        val (cachedTime, cachedList) = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cache.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            Pair(cache.getLong("$prefix:store_recommend_new_type_time${sectionId}_$userId"), list)
        }

        if (!cachedList.isNullOrEmpty() && !isRefresh) {
            emitter.onNext(cachedList)
        }
        val ttl = if (isRefresh) repository.shortCacheMillis else repository.cacheTtlMillis

        // Mode 1 is only kept within one day of the user's registration time
        var modeValue = mode
        if (modeValue == 1) {
            val user = holder.user
            if (user != null) {
                // No user keeps mode 1 and other modes pass unchanged; e.g. regTime 1,000,000
                // keeps 1 at 50,000,000 ms and drops to 0 at 90,000,000, past the 87,400,000
                // limit.
                modeValue = if (System.currentTimeMillis() < user.regTime + 86400000) 1 else 0
            }
        }

        // A cachedTime of 0, from a missing entry, never counts as fresh; a refresh inside the
        // window ends here with nothing emitted.
        if (cachedTime > 0L && cachedTime + ttl >= System.currentTimeMillis()
            && !cachedList.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            // A failure errors the stream only when no list was cached, so a failed refresh with a
            // cached list completes without items; onErrorComplete keeps the handled error from
            // the handlerless subscribe().
            holder.network.api.getIndexRecommend(sectionId, modeValue).network()
                .doOnSuccess(NewTypeStoreRecommendCacheCallback(repository, sectionId, emitter))
                .doOnError { error ->
                    if (cachedList.isNullOrEmpty()) emitter.onError(error) else emitter.onComplete()
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}
