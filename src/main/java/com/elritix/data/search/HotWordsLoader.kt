/*
 * Returns the cached hot-word list for a section straight away. When that cache is missing or
 * older than repository.dayMillis, it also starts a fetch, and HotWordsSaver writes the reply back
 * under the same colon-separated key for later calls.
 */
package com.elritix.data.search

import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorResolver

internal class HotWordsLoader(
    private val repository: SearchDataRepository,
    private val sectionOverride: Int?
) : Function0<List<String>> {

    override fun invoke(): List<String> {
        // An explicit section wins, and null falls back to the provider's current section.
        val section = sectionOverride ?: repository.provider.cacheClientProvider.currentSection()
        val pair = repository.provider.cacheClientProvider.readList("hot_words:$section")
        // A zero time means nothing was saved. For example, with a save time of 1000 and dayMillis
        // 86400000, the list turns stale once the clock passes 86401000.
        if (pair.first == 0L
            || System.currentTimeMillis() - pair.first > repository.dayMillis
        ) {
            val request = repository.provider.bookInfoRepositoryProvider.getHotWords(section)
                .doOnSuccess(HotWordsSaver(repository, section))
            val errorHandler = ExceptionTransform.errorHandler
            request.compose(SingleErrorResolver<Array<String>>())
                .subscribe()
        }
        // The pair was read before any fetch, so the caller gets the old or empty list. A
        // refreshed list only shows up on a later call.
        return pair.second
    }
}
