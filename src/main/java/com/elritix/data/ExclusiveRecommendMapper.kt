/*
 * Converts each StoreRecommendModel into a BookRecommend, keeping the list order. For "tj"
 * sections, the books are shuffled first.
 */
package com.elritix.data

import app.book.model.BookRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.ModelMapper
import java.util.Collections

internal object ExclusiveRecommendMapper : (List<StoreRecommendModel>) -> List<BookRecommend> {
    override fun invoke(list: List<StoreRecommendModel>): List<BookRecommend> {
        return list.map {
            // Sections of type "tj" get their books in random order.
            if (it.type == "tj") {
                // The shuffle works on a copy, so the incoming model's list keeps its order.
                // copy() then builds a new model around the shuffled books, and each call gives a
                // fresh random order.
                val sortedBook = it.list.toMutableList()
                Collections.shuffle(sortedBook)
                ModelMapper.toBookRecommend(it.copy(list = sortedBook))
            } else {
                ModelMapper.toBookRecommend(it)
            }
        }
    }
}
