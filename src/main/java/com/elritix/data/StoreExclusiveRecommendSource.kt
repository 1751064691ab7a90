package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel

class StoreExclusiveRecommendSource(
    val typeId: Int?,
    val repository: StoreDataRepository,
    val channelId: String,
    val isRefresh: Boolean
) : ld.g_2<List<StoreRecommendModel>> {

    override fun c(emitter: ld.f_2<List<StoreRecommendModel>>) {
        val holder = repository.repositoryHolder
        val sectionId = typeId ?: holder.cache.getSection()
        val cache = holder.cache
        val userId = holder.userId().toString()
        val prefix = cache.getLanguage()
        // Keys also include the channel. For example, prefix "p", section 3, channel "c" and user
        // 7 give "p:exclusive_recommend_3_c_7".
        val json = cache.getString("$prefix:exclusive_recommend_${sectionId}_${channelId}_$userId", "")
        val (cachedTime, cachedList) = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cache.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            // The time key has no underscore before the section. The same example gives
            // "p:exclusive_recommend_time3_c_7".
            Pair(cache.getLong("$prefix:exclusive_recommend_time${sectionId}_${channelId}_$userId"), list)
        }

        // A refresh never emits cached data first, and an empty cached list is never emitted.
        if (!cachedList.isNullOrEmpty() && !isRefresh) {
            emitter.onNext(cachedList)
        }
        val ttl = if (isRefresh) repository.shortCacheMillis else repository.cacheTtlMillis

        // Completes without a request only when a non-empty list is cached within ttl.
        if (kotlin.reflect.o_2.i(cachedTime) && cachedTime + ttl >= System.currentTimeMillis()
            && !cachedList.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            // This resolves to the same value as sectionId.
            val requestSection = typeId ?: holder.cache.getSection()
            val single: ld.s_2<SubRecommendModel> = holder.network.store.exclusiveBookList(channelId, requestSection)
            val resolved = androidx.appcompat.app.d0_2.h(single)
            val onSuccess = `StoreDataRepository$getExclusiveRecommend$1$1`(repository, sectionId, channelId, emitter)
            val withCache = io.reactivex.internal.operators.single.d_2(resolved, LambdaConsumer(1, onSuccess))
            // Unlike the new-type source, this fallback also receives isRefresh.
            val onError = `StoreDataRepository$getExclusiveRecommend$1$2`(cachedList, isRefresh, emitter)
            val withFallback = io.reactivex.internal.operators.single.c_2(withCache, NotifyConsumer(5, onError))
            val completable = io.reactivex.internal.operators.completable.e_2(withFallback)
            io.reactivex.internal.operators.completable.f_2(completable).e()
        }
    }
}
