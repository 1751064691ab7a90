/*
 * Maps a single StoreRecommendModel to a BookRecommend through ModelMapper.toBookRecommend,
 * without shuffling or any other change of its own.
 */
package com.elritix.data

import app.book.model.BookRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.ModelMapper

internal object RefreshRecommendMapper : (StoreRecommendModel) -> BookRecommend {
    override fun invoke(model: StoreRecommendModel): BookRecommend {
        return ModelMapper.toBookRecommend(model)
    }
}
