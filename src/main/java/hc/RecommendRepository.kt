package hc

import io.reactivex.internal.operators.flowable.FlowableMap

/** Recommendation lists: by page, the store's "more" lists, genres, a book's end page and hot list. */
interface RecommendRepository {
    fun getRecommend(section: String?, sectionId: Int?, page: Int?): io.reactivex.internal.operators.single.i_2<*, *>

    fun getBookStoreMore(id: String, sectionId: Int?): io.reactivex.internal.operators.single.i_2<*, *>

    fun getNewGenre(sectionId: Int?): FlowableMap<*, *>

    fun getEndPageBooks(tab: Int, page: Int, subType: Int?, sectionId: Int?): io.reactivex.internal.operators.single.i_2<*, *>

    fun getBookHotList(page: Int, sectionId: Int?): io.reactivex.internal.operators.single.i_2<*, *>
}
