/*
 * Converts each StoreRecommendModel with ModelMapper.toBookRecommend, keeping the order. Unlike
 * the new-type mapper, it never shuffles books.
 */
package com.elritix.data

import app.book.model.BookRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.ModelMapper

internal object StoreRecommendMapper : (List<StoreRecommendModel>) -> List<BookRecommend> {
    override fun invoke(list: List<StoreRecommendModel>): List<BookRecommend> {
        return list.map {
            ModelMapper.toBookRecommend(it)
        }
    }
}
