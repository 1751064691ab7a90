/*
 * Converts a list of StoreRecommendModel into BookRecommend objects, one for each input item.
 */
package com.elritix.data

import app.book.model.BookRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.toBookRecommend

internal object UserVipRecommendsMapper : (List<StoreRecommendModel>) -> List<BookRecommend> {
    override fun invoke(it: List<StoreRecommendModel>): List<BookRecommend> = it.map { it.toBookRecommend() }
}
