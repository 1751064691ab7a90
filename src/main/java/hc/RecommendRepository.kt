package hc

import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap

/** Recommendation lists: by page, the store's "more" lists, genres, a book's end page and hot list. */
interface RecommendRepository {
    fun getRecommend(section: String?, sectionId: Int?, page: Int?): SingleMap<*, *>

    fun getBookStoreMore(id: String, sectionId: Int?): SingleMap<*, *>

    fun getNewGenre(sectionId: Int?): FlowableMap<*, *>

    fun getEndPageBooks(tab: Int, page: Int, subType: Int?, sectionId: Int?): SingleMap<*, *>

    fun getBookHotList(page: Int, sectionId: Int?): SingleMap<*, *>
}
