/*
 * Implements SearchRepository with two kinds of work. Keyword history is read and written through
 * the search-history DAO on the use-case provider's database. Book searches and hot lists call the
 * book-info provider, pass the result through the network() transform and then convert it with a
 * mapper object. Several requests read the current user id from the cache provider each time they
 * are called, and the provider is the only state these calls share.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore
import com.elritix.common.transform.network
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import app.converter.AppComponentProvider
import entity.SearchHistoryTable
import repository.SearchRepository
import java.util.concurrent.TimeUnit

/**
 * Serves search, history and hot lists; history goes to the local search-history DAO, everything
 * else to provider.bookInfoRepositoryProvider.
 */
class SearchDataRepository(internal val provider: AppComponentProvider) : SearchRepository {

    /**
     * One day in milliseconds, which is 86,400,000.
     */
    internal val dayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    override fun authorOtherBook(page: Int, pageSize: Int) =
        (
            provider.bookInfoRepositoryProvider
                .authorOtherBook(page, pageSize)
        ).network()
            .map(AuthorOtherBookMapper)

    override fun deleteHistory(keyword: String) {
        provider.userPlanUseCaseProvider.database.searchHistoryDao().deleteByKeyword(keyword)
    }

    /**
     * Only page and keyword come from the caller, and cate1Id is always this fixed comma-separated
     * list.
     */
    override fun searchFilter(page: Int, keyword: String) =
        (
            provider.bookInfoRepositoryProvider
                .searchFilter(
                    SearchModel(
                        page,
                        keyword = keyword,
                        cate1Id = "7,9,13,25"
                    )
                )
        ).network()
            .map(SearchFilterMapper1)

    override fun saveHistory(keyword: String) {
        provider.userPlanUseCaseProvider.database.searchHistoryDao().insert(SearchHistoryTable(keyword))
    }

    /**
     * A null limit falls back to the five most recent rows the DAO returns.
     */
    override fun getHistory(limit: Int?) =
        provider.userPlanUseCaseProvider.database.searchHistoryDao().queryHistory(limit ?: 5)

    override fun getHotBook() = run {
        val userId = provider.cacheClientProvider.userId()

        (
            provider.bookInfoRepositoryProvider
                .getHotBook(userId)
        ).network()
            .map(SearchHotBookMapper)
    }

    override fun searchBook(
        keyword: String,
        page: Int,
        sort: String?,
        classify: String?,
        isAuthor: Boolean?,
        filter: String?,
        min: Int?,
        max: Int?
    ) = run {

        // The user id takes the place of the category only for author searches with no category.
        // For example, isAuthor true, classify "" and user id 42 send "42". A false or null
        // isAuthor passes classify through unchanged, even when it is null.
        val cate1Id = if (isAuthor == true && classify.isNullOrEmpty()) {
            provider.cacheClientProvider.userId().toString()
        } else {
            classify
        }

        (
            provider.bookInfoRepositoryProvider
                .search(
                    SearchModel(
                        page,
                        keyword = keyword,
                        cate1Id = cate1Id,
                        min = min,
                        max = max,
                        filter = filter,
                        type = sort
                    )
                )
        ).network()
            .map(SearchBookPageMapper1)
    }

    /**
     * Unlike searchBook, this sends sort as filter and classify as type, and it always uses an
     * empty keyword.
     */
    override fun searchFilterByCategory(
        page: Int,
        isFilter: Boolean,
        sort: String?,
        classify: String?,
        completeState: String?
    ) = run {

        val cate1Id = if (isFilter) {
            // Only a null completeState falls back to the user id. An empty string passes the
            // first check but fails the second, so "" is sent as the category.
            if (completeState.isNullOrEmpty() && completeState == null) {
                provider.cacheClientProvider.userId().toString()
            } else {
                completeState
            }
        } else {
            // Non-filter requests send no category at all.
            null
        }

        (
            provider.bookInfoRepositoryProvider
                .searchFilter(SearchModel(page, keyword = "", cate1Id = cate1Id, filter = sort, type = classify))
        ).network()
            .map(SearchFilterMapper2)
    }

    /**
     * Name lookups always request page 0 and tag the request with the current user id.
     */
    override fun searchBookByName(bookName: String) = run {
        val userId = provider.cacheClientProvider.userId()

        (
            provider.bookInfoRepositoryProvider
                .searchByBookName(SearchByBookNameModel(0, keyword = bookName, userId = userId))
        ).network()
            .map(SearchBookByNamePageMapper)
    }

    override fun clearAllHistory() {
        provider.userPlanUseCaseProvider.database.searchHistoryDao().deleteAll()
    }

    /**
     * The flowable is keyed "hot_words" in RxStore, and HotWordsNewLoader receives this repository
     * to produce its data.
     */
    override fun hotWords() = RxStore.createFlowable("hot_words") {
        HotWordsNewLoader(this)()
    }
}
