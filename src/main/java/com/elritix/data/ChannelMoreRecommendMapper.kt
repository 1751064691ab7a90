/*
 * Builds an UpdateBookList from the model's title and its books, converting each book with
 * ModelMapper.toBook and keeping their order.
 */
package com.elritix.data

import app.book.model.UpdateBookList
import com.elritix.data.network.model.UpdateBookListModel
import mapper.ModelMapper

internal object ChannelMoreRecommendMapper : (UpdateBookListModel) -> UpdateBookList {
    override fun invoke(model: UpdateBookListModel): UpdateBookList {
        return UpdateBookList(
            model.title,
            model.list.map {
                ModelMapper.toBook(it)
            }
        )
    }
}
