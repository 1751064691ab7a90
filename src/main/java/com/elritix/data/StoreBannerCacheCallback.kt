/*
 * Caches a banner list per language, section, user and channel. It writes the save time first,
 * then the list as JSON, and finally emits the list once and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.BannerModel
import reactive.Emitter

internal class StoreBannerCacheCallback(
    private val repository: StoreRecommendRepository,
    private val section: Int,
    private val channelId: Int,
    private val emitter: Emitter<List<BannerModel>>
) : (List<BannerModel>) -> Unit {

    override fun invoke(model: List<BannerModel>) {
        repository.sources.apply {

            val time = System.currentTimeMillis()
            val userId = userId().toString()
            val prefix = cache.getLanguage()
            // The channel comes last in the key. With prefix "en", section 1, user "15" and
            // channel 4, the keys are "en:store_banner_time1_15_4" and "en:store_banner1_15_4".
            cache.putLong(time, "$prefix:store_banner_time${section}_${userId}_$channelId")
            val storeBannerString = cache.client.serializer
                .adapter<List<BannerModel>>(
                    Types.newParameterizedType(List::class.java, BannerModel::class.java)
                )
                .toJson(model)
            cache.putString(
                "$prefix:store_banner${section}_${userId}_$channelId",
                storeBannerString
            )

            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
