package repository

import app.book.model.RankBook
import com.elritix.domain.model.RankingTab
import io.reactivex.Flowable
import io.reactivex.Single

/** The ranking tabs of a section and the books of one ranking. */
interface RankRepository {
    /** Emits the cached tabs first when there are any, then the server's unless the cache is fresh. */
    fun listRankingTabWithCache(tabId: Int?): Flowable<List<RankingTab>>

    fun listRankingBook(rankId: String, page: Int, perPage: Int, sexId: Int?, tabId: Int?): Single<List<RankBook>>
}
