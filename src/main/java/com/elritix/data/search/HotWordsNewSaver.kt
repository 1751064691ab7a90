/*
 * Saves the words of a fetched hot-search reply as the section's cached list, then invalidates the
 * shared hot_words store entry so that readers reload.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.SearchHotModel

internal class HotWordsNewSaver(
    private val repository: SearchDataRepository,
    private val section: Int
) : Function1<SearchHotModel, Unit> {

    override fun invoke(model: SearchHotModel) {
        // The key must match HotWordsNewLoader's underscore form, or the loader never sees these
        // words.
        repository.provider.cacheClientProvider.writeList("hot_words_$section", model.words.toList())
        RxStore.invalidate("hot_words")
    }
}
