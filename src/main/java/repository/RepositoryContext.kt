/*
 * Declares the store recommendation calls, which mostly return raw network models.
 * getExclusiveRecommend and getNewTypeStoreRecommend return untyped Flowables that may emit more
 * than once. getDiscountList alone returns an app BookRecommend.
 */
package repository

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import io.reactivex.Flowable
import io.reactivex.Single

/** The book store's recommendations: sections, channels, more lists and discounts. */
interface RepositoryContext {
    /**
     * ModelMapper.toSubRecommend converts this model into SubRecommend.
     */
    fun getSubRecommend(page: Int, channelId: Int?): Single<SubRecommendModel>

    /**
     * channelId is a String here, while getSubRecommend takes an Int?, and pageNumber may be null.
     */
    fun getStoreMoreRecommend(id: Int, section: Int?, channelId: String, pageNumber: Int?): Single<List<BookModel>>

    fun getExclusiveRecommend(channelId: String, section: Int?, forceRefresh: Boolean): Flowable<Any>

    fun getChannelRecommend(channelId: String, section: Int?): Single<SubRecommendModel>

    fun getNewTypeStoreRecommend(section: Int?, forceRefresh: Boolean, type: Int): Flowable<Any>

    fun getDiscountList(sex: Int, section: Int): Single<app.book.model.BookRecommend>

    /**
     * Takes the same arguments as getStoreMoreRecommend but answers with an UpdateBookListModel.
     */
    fun getChannelMoreRecommend(id: Int, section: Int?, channelId: String, pageNumber: Int?): Single<UpdateBookListModel>
}
