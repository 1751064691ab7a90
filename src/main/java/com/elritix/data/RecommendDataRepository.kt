/*
 * Builds recommendation pipelines over the holder's API and cache: each method wraps an API
 * Single, or a cache-first Flowable source, in a mapping step that applies a shared mapper through
 * a kind-numbered adapter. Most methods fill a null sectionId from cache.getSection();
 * getBookHotList and getEndPageBooks pass it on as given. initBookLibrary alone returns a
 * Completable, chaining a filter, a map and two further steps on the bookshelf response.
 */
package com.elritix.data

import app.framework.common.actiondialog.FunctionAdapter as ActionDialogFunctionAdapter
import io.reactivex.schedulers.Schedulers
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import hc.RecommendRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingleElement
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.single.SingleMap
import java.util.concurrent.TimeUnit

class RecommendDataRepository(
    val repositoryHolder: CoreStore
) : RecommendRepository {
    /**
     * 1,800,000 ms is 30 minutes.
     */
    val cacheExpiry: Long = 1800000L

    init {
        TimeUnit.SECONDS.toMillis(0L)
    }

    override fun getRecommend(
        section: String?,
        sectionId: Int?,
        page: Int?
    ): SingleMap<*, *> {
        val holder = repositoryHolder
        val network = holder.network
        val id = sectionId ?: holder.cache.getSection()
        val single: Single<RecommendModel> = network.api.getRecommend(section, id, page)
        val resolved = androidx.appcompat.app.d0_2.h(single)
        val mapper = recommendMapper
        return SingleMap(resolved, InvokeWrapper(13, mapper))
    }

    override fun getBookStoreMore(
        id: String,
        sectionId: Int?
    ): SingleMap<*, *> {
        val holder = repositoryHolder
        val section = sectionId ?: holder.cache.getSection()
        val single: Single<StoreRecommendModel> = holder.network.api.getMoreRecommend(id, section)
        val resolved = androidx.appcompat.app.d0_2.h(single)
        val mapper = RefreshRecommendMapper
        return SingleMap(resolved, MapWrapper(10, mapper))
    }

    override fun getNewGenre(sectionId: Int?): FlowableMap<*, *> {
        val genreId = sectionId ?: repositoryHolder.cache.getSection()
        // BUFFER keeps every item the source emits, cached or fetched, until downstream requests
        // it.
        val create = Flowable.create(NewGenreSource(this, genreId), BackpressureStrategy.BUFFER)
        val mapper = newGenreMapper
        return FlowableMap(create, RxBridgeWrapper(25, mapper))
    }

    override fun getEndPageBooks(
        tab: Int,
        page: Int,
        subType: Int?,
        sectionId: Int?
    ): SingleMap<*, *> {
        val network = repositoryHolder.network
        val single = network.api.getRecommendWithContent("book_end", tab, page, subType, sectionId)
        val toPage = endPageMapper
        // Here the first mapper runs before the d0_2.h step and endPageResultMapper after it,
        // while the other methods call h directly on the API Single.
        val mapped = SingleMap(single, HandlerWrapper(9, toPage))
        val resolved = androidx.appcompat.app.d0_2.h(mapped)
        val toResult = endPageResultMapper
        return SingleMap(resolved, FunctionAdapter(11, toResult))
    }

    fun getRecommendWithCache(
        section: String?,
        sectionId: Int?,
        page: Int?
    ): FlowableMap<*, *> {
        // A null section reaches the cache source as an empty string while sectionId stays
        // nullable; subscribeOn runs the source's subscribe on an io thread.
        val subscribed = Flowable.create(RecommendCacheSubscriber(sectionId, this, section.orEmpty(), page), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        val mapper = recommendMapper
        return FlowableMap(subscribed, InvokeWrapper(12, mapper))
    }

    override fun getBookHotList(page: Int, sectionId: Int?): SingleMap<*, *> {
        val single: Single<RecommendModel> = repositoryHolder.network.api.getHotList(page, sectionId)
        val resolved = androidx.appcompat.app.d0_2.h(single)
        val mapper = recommendMapper
        return SingleMap(resolved, FunctionWrapper(9, mapper))
    }

    fun initBookLibrary(): CompletableFromSingle<*> {
        val holder = repositoryHolder
        val section = holder.cache.getSection()
        // The init_bookshelf section is requested with no page.
        val single = holder.network.api.getRecommend("init_bookshelf", section, null)
        val filter = hasBooks
        // MaybeFilterSingle calls test, so a response that hasBooks rejects yields an empty Maybe.
        val filtered = MaybeFilterSingle(single, FunctionAdapter(10, filter))
        val mapper = shelfBooksMapper
        val mapped = MaybeMap(filtered, ActionDialogFunctionAdapter(25, mapper))
        val loader = saveShelfBooks(this)
        // If the Maybe arrives empty, it stays empty and the chain completes.
        val loaded = MaybeFlatMapSingleElement(mapped, RxBridgeWrapper(24, loader))
        val saver = addShelfBooks(this)
        val saved = loaded.doOnSuccess(CallbackConsumer(2, saver))
        // count turns the Maybe into a Single of 0 or 1 and CompletableFromSingle drops that
        // value, so the Completable completes whether or not the filter passed, while an error
        // from any step still fails it.
        return CompletableFromSingle(saved.count())
    }
}
