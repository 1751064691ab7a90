/*
 * Runs as the success step for a sub-recommend response. It writes the save time first and the
 * JSON list second. The emitter then receives exactly one item and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.Emitter

/**
 * Caches only model.data as JSON with its save time, per section, channel and user, then
 * emits that list and completes.
 */
internal class ExclusiveRecommendCacheCallback(
    private val repository: StoreRecommendRepository,
    private val section: Int,
    private val channelId: String,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : (SubRecommendModel) -> Unit {

    override fun invoke(model: SubRecommendModel) {
        repository.sources.apply {

            val time = System.currentTimeMillis()
            // The user id goes into both keys, so each user's cached lists are kept apart.
            val userId = userId().toString()
            // With prefix "en", section 1, channel "7" and user "15", the keys are
            // "en:exclusive_recommend_time1_7_15" and "en:exclusive_recommend_1_7_15". The time
            // key has no underscore before the section.
            val prefix = cache.getLanguage()
            val recommendString = cache.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .toJson(model.data)
            cache.putLong(
                time,
                "$prefix:exclusive_recommend_time${section}_${channelId}_$userId"
            )
            cache.putString(
                "$prefix:exclusive_recommend_${section}_${channelId}_$userId",
                recommendString
            )

            // The emitted value is model.data, the same list that was just cached, not the whole
            // model.
            emitter.onNext(model.data)
            emitter.onComplete()
        }
    }
}
