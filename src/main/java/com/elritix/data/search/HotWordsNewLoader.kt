/*
 * Gives back the cached hot-search words for the current section. When the cache is empty or older
 * than repository.dayMillis, it fires a getHotSearch request, and HotWordsNewSaver stores the
 * reply under the same underscore key.
 */
package com.elritix.data.search

import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.search.network.model.SearchHotModel

internal class HotWordsNewLoader(
    private val repository: SearchDataRepository
) : Function0<List<String>> {

    override fun invoke(): List<String> {
        val section = repository.provider.cacheClientProvider.currentSection()
        // The underscore key is separate from HotWordsLoader's colon key, so the two lists never
        // overwrite each other. HotWordsNewSaver must write exactly this key.
        val pair = repository.provider.cacheClientProvider.readList("hot_words_$section")
        if (pair.first == 0L
            || System.currentTimeMillis() - pair.first > repository.dayMillis
        ) {
            // The request takes no section, and its reply is filed under the section read above.
            val request = repository.provider.bookInfoRepositoryProvider.getHotSearch()
                .doOnSuccess(HotWordsNewSaver(repository, section))
            val errorHandler = ExceptionTransform.errorHandler
            request.compose(SingleErrorResolver<SearchHotModel>())
                .subscribe()
        }
        return pair.second
    }
}
