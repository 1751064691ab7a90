/*
 * Produces recommendation data for one app page and section, cache first. The cache is keyed by
 * language, page, section and the holder's balance value. Cached data is emitted when present, and
 * it ends the stream while it is within repository.cacheExpiry. Otherwise a network request is
 * subscribed, with this emitter passed to the callbacks for its success and error steps.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleDoOnError

// Emits the cached recommendation, then refreshes it from the network unless the cache is still fresh.
class RecommendCacheSubscriber(
    private val index: Int?,
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val filter: Int?
) : FlowableOnSubscribe<RecommendModel> {

    override fun subscribe(emitter: FlowableEmitter<RecommendModel>) {
        val cache = repository.repositoryHolder.cache
        // A null index falls back to the stored section.
        val realIndex = index ?: cache.getSection()
        // Appended to both the data key and the time key, so each balance value has its own cached
        // entry and timestamp.
        val user = repository.repositoryHolder.getBalance().toString()
        val language = cache.getLanguage()
        val jsonStr = cache.getString(
                "$language:$appPage:recommend:$realIndex" + "_" + user,
                ""
            )
        val (timestamp, model) = if (jsonStr.isBlank()) {
            Pair(0L, RecommendModel())
        } else {
            // The timestamp is stored under a separate recommend_time key with the same section
            // and balance suffix.
            Pair(cache.getLong("$language:$appPage:recommend_time:$realIndex" + "_" + user),
                RecommendModelJsonAdapter(cache.client.serializer).fromJson(jsonStr)
                    ?: RecommendModel())
        }
        if (!model.data.isNullOrEmpty()) {
            emitter.onNext(model)
        }
        // Non-empty data stored no longer than cacheExpiry ago ends the stream without a request;
        // empty or missing data always triggers one.
        if (timestamp > 0L && timestamp + repository.cacheExpiry >= System.currentTimeMillis() && !model.data.isNullOrEmpty()) {
            emitter.onComplete()
            return
        }
        // The request is subscribed without waiting, so subscribe returns before the network
        // answers. onErrorComplete turns any error reaching this chain into completion, so nothing
        // is reported from here.
        Completable.wrap(
            CompletableFromSingle(
                SingleDoOnError(
                    SingleDoOnSuccess(
                        androidx.appcompat.app.d0_2.h(repository.repositoryHolder.network.api.getRecommend(appPage, realIndex, filter)),
                        RankAdapterFunction(5, cacheRecommend(repository, realIndex, appPage, emitter))
                    ),
                    CallbackAdapter(6, recommendFallback(model, emitter))
                )
            )
        ).onErrorComplete().subscribe()
    }
}
