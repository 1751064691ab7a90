/*
 * Emits one genre's new-genre list cache first: a stored model goes out at once, and if it is
 * under a day old the stream completes with no request. Otherwise the genre is fetched, and the
 * success and error steps, built from cacheNewGenre and newGenreFallback with the emitter, decide
 * what follows; this method does not complete the emitter on that path.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import java.util.concurrent.TimeUnit
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleDoOnError

class NewGenreSource(
    val repository: RecommendDataRepository,
    val genreId: Int
) : FlowableOnSubscribe<NewGenreListModel> {

    override fun subscribe(emitter: FlowableEmitter<NewGenreListModel>) {
        val holder = repository.repositoryHolder
        val cache = holder.cache
        val prefix = cache.getLanguage()
        val key = StringBuilder(prefix).append(":newGenre:").append(genreId).toString()
        val json = cache.getString(key, "")
        // A missing or blank entry leaves model null.
        val model = if (json.isBlank()) null else NewGenreListModelJsonAdapter(cache.client.serializer).fromJson(json)
        // The time key repeats the language prefix, since key already starts with it; e.g. genre 5
        // reads "<prefix>:<prefix>:newGenre:5:time".
        val (cachedTime, cachedData) = Pair(cache.getLong("$prefix:$key:time"), model)
        cachedData?.let { emitter.onNext(it) }

        // Cached data stays valid for one day
        if (TimeUnit.DAYS.toMillis(1L) + cachedTime >= System.currentTimeMillis() && cachedData != null) {
            emitter.onComplete()
        } else {
            val single: Single<NewGenreListModel> = holder.network.api.getTagGroupList(genreId)
            val resolved = androidx.appcompat.app.d0_2.h(single)
            val cacheResult = cacheNewGenre(repository, genreId, emitter)
            val withCache = SingleDoOnSuccess(resolved, CallbackConsumer(3, cacheResult))
            val fallback = newGenreFallback(cachedData, emitter)
            // The empty error handler keeps a failure, once the fallback step has seen it, from
            // reaching RxJava's global error handler.
            SingleDoOnError(withCache, HandlerWrapper(3, fallback)).subscribe({}, {})
        }
    }
}
