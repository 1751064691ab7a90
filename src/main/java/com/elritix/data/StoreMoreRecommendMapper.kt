/*
 * Turns a list of BookModel into Book objects with ModelMapper.toBook, one for one and in the same
 * order.
 */
package com.elritix.data

import app.book.model.Book
import com.elritix.data.network.model.BookModel
import mapper.ModelMapper

internal object StoreMoreRecommendMapper : (List<BookModel>) -> List<Book> {
    override fun invoke(models: List<BookModel>): List<Book> {
        return models.map { ModelMapper.toBook(it) }
    }
}
