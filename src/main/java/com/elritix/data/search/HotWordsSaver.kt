/*
 * Writes a fetched hot-word array into the colon-keyed section cache read by HotWordsLoader, then
 * invalidates the shared hot_words store entry.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore

internal class HotWordsSaver(
    private val repository: SearchDataRepository,
    private val section: Int
) : Function1<Array<String>, Unit> {

    override fun invoke(it: Array<String>) {
        repository.provider.cacheClientProvider.writeList("hot_words:$section", it.toList())
        RxStore.invalidate("hot_words")
    }
}
