/*
 * Gathers the store-page conversions behind one object, and each function passes its network model
 * to an extension mapper or to util.toBook.
 */
package mapper

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendItemModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import model.SubRecommend

/** Network models of the store pages to the app's models. */
object ModelMapper {
    fun toBookRecommend(model: StoreRecommendModel) = model.toBookRecommend()

    fun toBookRecommendItem(model: BookRecommendItemModel) = model.toBookRecommendItem()

    fun toBook(model: BookModel) = util.toBook(model)

    /**
     * Keeps the id and name, and converts every section of data to a BookRecommend, in order.
     */
    fun toSubRecommend(model: SubRecommendModel) = SubRecommend(model.id, model.name, model.data.map { it.toBookRecommend() })
}
