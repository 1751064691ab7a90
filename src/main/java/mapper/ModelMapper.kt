package mapper

import app.book.model.Book
import app.book.model.BookRecommend
import app.book.model.BookRecommendItem
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendItemModel
import com.elritix.data.network.model.StoreRecommendModel
import modelmapper.toImage

/** Network models of the store's lists as the screens' models. */
object ModelMapper {
    fun toBook(model: BookModel): Book = util.toBook(model)

    fun toBookRecommendItem(it: BookRecommendItemModel) = BookRecommendItem(
        it.type, it.id, it.eventId, it.prizeId, it.prizeValue, it.freeEndTime, it.freeTimeLimit, it.name,
        it.cover?.toImage(), it.score, it.status, it.bookStatusName, it.className, it.receiveMethod, it.receiveStatus,
        it.typeTitle, it.added, it.clamed, it.bindChapter, it.domainType
    )

    fun toBookRecommend(model: StoreRecommendModel) = BookRecommend(
        model.list.map(::toBookRecommendItem), model.dedicatedBookTitle, model.freelimitBookTitle,
        model.adsFreelimitBookTitle, model.ordinaryBookTitle
    )
}
