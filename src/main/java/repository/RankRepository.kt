package repository

/** The ranking tabs (cached) and the books of one ranking. */
interface RankRepository {
    fun listRankingTabWithCache(tabId: Int?): io.reactivex.internal.operators.flowable.q_2<*, *>

    fun listRankingBook(
        rankId: String, page: Int, perPage: Int, sexId: Int?, tabId: Int?
    ): io.reactivex.internal.operators.single.i_2<*, *>
}
