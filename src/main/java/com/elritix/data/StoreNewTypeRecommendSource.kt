package com.elritix.data

import app.framework.common.ui.download.manage.ManageFunctionAdapter
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel

class StoreNewTypeRecommendSource(
    val typeId: Int?,
    val repository: StoreDataRepository,
    val isRefresh: Boolean,
    val mode: Int
) : ld.g_2<List<StoreRecommendModel>> {

    override fun c(emitter: ld.f_2<List<StoreRecommendModel>>) {
        val holder = repository.repositoryHolder
        val sectionId = typeId ?: holder.cache.getSection()
        val cache = holder.cache
        val userId = holder.userId().toString()
        val prefix = cache.getLanguage()
        // Each section and user has its own key. For example, prefix "p", section 3 and user 7
        // give "p:store_recommend_new_type3_7".
        val json = cache.getString("$prefix:store_recommend_new_type${sectionId}_$userId", "")
        // A blank entry means no cached list, so the freshness check below fails and a request is
        // made.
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

        // A refresh never emits cached data first, and an empty cached list is never emitted.
        if (!cachedList.isNullOrEmpty() && !isRefresh) {
            emitter.onNext(cachedList)
        }
        // A refresh is measured against shortCacheMillis instead of cacheTtlMillis.
        val ttl = if (isRefresh) repository.shortCacheMillis else repository.cacheTtlMillis

        // Mode 1 is only kept within one day of the user's registration time
        var modeValue = mode
        if (modeValue == 1) {
            val user = holder.user
            if (user != null) {
                // 86400000 ms is 24 hours. When there is no user, mode 1 is sent unchanged.
                modeValue = if (System.currentTimeMillis() < user.registerTime + 86400000) 1 else 0
            }
        }

        // Completes without a request only when a non-empty list is cached within ttl. For
        // example, a list cached at 1000 with ttl 500 stays valid until 1500.
        if (kotlin.reflect.o_2.i(cachedTime) && cachedTime + ttl >= System.currentTimeMillis()
            && !cachedList.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            val single: ld.s_2<List<StoreRecommendModel>> =
                holder.network.store.newStoreRecommend(sectionId, modeValue)
            val resolved = androidx.appcompat.app.d0_2.h(single)
            val onSuccess = `StoreDataRepository$getNewTypeStoreRecommend$1$1`(repository, sectionId, emitter)
            val withCache = io.reactivex.internal.operators.single.d_2(resolved, ManageFunctionAdapter(29, onSuccess))
            val onError = `StoreDataRepository$getNewTypeStoreRecommend$1$2`(cachedList, emitter)
            // On error the fallback gets the cached list, which may be null or empty.
            val withFallback = io.reactivex.internal.operators.single.c_2(withCache, CallbackConsumer(4, onError))
            val completable = io.reactivex.internal.operators.completable.e_2(withFallback)
            io.reactivex.internal.operators.completable.f_2(completable).e()
        }
    }
}
