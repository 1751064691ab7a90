/*
 * Serves the store's recommendation data, mostly as single network calls. In those calls a missing
 * section is taken from the cached section and a missing page size becomes 12. Methods returning
 * Flowable wrap a source object with Flowable.create, buffer its emissions, and run its subscribe
 * step on the io scheduler. ChannelListSubscriber reads the two cache lifetimes declared here.
 */
package com.elritix.data

import app.book.model.BookRecommend
import com.elritix.common.transform.network
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.RepositoryContext
import java.util.concurrent.TimeUnit

class StoreRecommendRepository(
    val sources: CoreStore,
) : RepositoryContext {

    /**
     * 5 minutes, i.e. 300,000 ms; a channel list saved at time T counts as fresh until T +
     * 300,000.
     */
    val cacheTtlMillis = TimeUnit.MINUTES.toMillis(5)

    /**
     * Zero milliseconds, so under a forced refresh a saved list counts as fresh only if its time
     * is not earlier than now.
     */
    val shortCacheMillis = TimeUnit.SECONDS.toMillis(0)

    override fun getSubRecommend(page: Int, channelId: Int?): Single<SubRecommendModel> {
        // A null channelId is replaced by the cached section, not by a channel value.
        return sources.network.api.getItemRecommend(
                page,
                channelId ?: sources.cache.getSection()
            ).network()
            .map { it }
    }

    override fun getStoreMoreRecommend(
        id: Int,
        section: Int?,
        channelId: String,
        pageNumber: Int?
    ): Single<List<BookModel>> {
        return sources.network.api.getGuessYouLike(
                section ?: sources.cache.getSection(),
                id,
                pageNumber ?: 12,
                channelId
            ).network().map { it }
    }

    override fun getExclusiveRecommend(
        channelId: String,
        section: Int?,
        forceRefresh: Boolean
    ): Flowable<Any> {
        // BUFFER keeps every emitted item until the downstream requests it, so the source can emit
        // cache and network results without waiting.
        return Flowable.create(
            StoreExclusiveRecommendSource(section, this, channelId, forceRefresh),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io()).map { it }
    }

    override fun getChannelRecommend(channelId: String, section: Int?): Single<SubRecommendModel> {
        return sources.network.api.getChannelIndex(
                channelId,
                section ?: sources.cache.getSection()
            ).network()
            .map { it }

    }

    override fun getNewTypeStoreRecommend(section: Int?, forceRefresh: Boolean, type: Int): Flowable<Any> {
        return Flowable.create(
            StoreNewTypeRecommendSource(
                section,
                this,
                forceRefresh,
                type
            ),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io()).map { it }
    }

    override fun getDiscountList(sex: Int, section: Int): Single<BookRecommend> {
        // The 10 is passed as a fixed second argument; the response goes through
        // DiscountListMapper.
        return sources.network.api.getDiscountBooks(sex, 10, section).network()
            .map(DiscountListMapper)
    }

    override fun getChannelMoreRecommend(
        id: Int,
        section: Int?,
        channelId: String,
        pageNumber: Int?
    ): Single<UpdateBookListModel> {
        return sources.network.api.getUpdateBookList(
                section ?: sources.cache.getSection(),
                id,
                pageNumber ?: 12,
                channelId
            ).network().map { it }
    }


    fun getChannelList(forceRefresh: Boolean): Flowable<Any> {
        return Flowable.create(
            ChannelListSubscriber(this, forceRefresh),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io()).map { it }
    }
}
