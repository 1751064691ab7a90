/*
 * Wraps ModelMapper.toBookRecommend as a function object that turns one StoreRecommendModel into a
 * BookRecommend.
 */
package com.elritix.data

import app.book.model.BookRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.ModelMapper

internal object DiscountListMapper : (StoreRecommendModel) -> BookRecommend {
    override fun invoke(model: StoreRecommendModel): BookRecommend = ModelMapper.toBookRecommend(model)
}
