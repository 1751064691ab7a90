package com.elritix.data.search

import androidx.appcompat.app.d0_2
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import app.converter.AppComponentProvider
import entity.SearchHistoryTable
import repository.SearchRepository
import java.util.concurrent.TimeUnit

/**
 * Serves search, history and hot lists; history goes to the local search-history DAO, everything
 * else to provider.dbProvider.b.
 */
class SearchDataRepository(private val provider: AppComponentProvider) : SearchRepository {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private val dayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    override fun authorOtherBook(page: Int, pageSize: Int) =
        d0_2.h(
            provider.dbProvider.b
                .authorOtherBook(page, pageSize)
        )
            .map(authorOtherBookMapper)

    override fun deleteHistory(keyword: String) {
        provider.networkProvider.dbManager.database.searchHistoryDao().deleteByKeyword(keyword)
    }

    override fun searchFilter(page: Int, keyword: String) =
        d0_2.h(
            provider.dbProvider.b
                .searchFilter(
                    SearchModel(
                        page,
                        keyword = keyword,
                        cate1Id = "7,9,13,25"
                    )
                )
        )
            .map(searchFilterMapper)

    override fun saveHistory(keyword: String) {
        provider.networkProvider.dbManager.database.searchHistoryDao().insert(SearchHistoryTable(keyword))
    }

    override fun getHistory(limit: Int?) =
        provider.networkProvider.dbManager.database.searchHistoryDao().queryHistory(limit ?: 5)

    override fun getHotBook() = run {
        val userId = provider.cacheProvider.userId()

        d0_2.h(
            provider.dbProvider.b
                .getHotBook(userId)
        )
            .map(searchHotBookMapper)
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

        // With isAuthor true and no classify, the cached user id is sent as cate1Id; otherwise
        // classify passes through, possibly null.
        val cate1Id = if (isAuthor == true && classify.isNullOrEmpty()) {
            provider.cacheProvider.userId().toString()
        } else {
            classify
        }

        d0_2.h(
            provider.dbProvider.b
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
        )
            .map(searchBookMapper)
    }

    override fun searchFilterByCategory(
        page: Int,
        isFilter: Boolean,
        sort: String?,
        classify: String?,
        completeState: String?
    ) = run {

        val cate1Id = if (isFilter) {
            // Only null falls back to the user id here, since a null value is also NullOrEmpty; an
            // empty string passes through as cate1Id.
            if (completeState.isNullOrEmpty() && completeState == null) {
                provider.cacheProvider.userId().toString()
            } else {
                completeState
            }
        } else {
            // When isFilter is false no cate1Id is sent.
            null
        }

        d0_2.h(
            provider.dbProvider.b
                .searchFilter(SearchModel(page, keyword = "", cate1Id = cate1Id, filter = sort, type = classify))
        )
            .map(searchFilterMapper2)
    }

    override fun searchBookByName(bookName: String) = run {
        val userId = provider.cacheProvider.userId()

        d0_2.h(
            provider.dbProvider.b
                .searchByBookName(SearchByBookNameModel(0, keyword = bookName, userId = userId))
        )
            .map(searchBookByNameMapper)
    }

    override fun clearAllHistory() {
        provider.networkProvider.dbManager.database.searchHistoryDao().deleteAll()
    }

    override fun hotWords() = RxStore.createFlowable("hot_words") {
        provider.dbProvider.b.searchHotWordNew()
    }
}
