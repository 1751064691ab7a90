/*
 * Declares paged queries for purchases, spending per book and the premium log. Batch subscribe
 * detail is keyed by book, chapter and a chapter total instead of a page.
 */
package repository

import app.book.model.BatchSubscribeDetail
import app.book.model.CostBook
import app.book.model.CostBookDetail
import app.book.model.PremiumDetail
import app.book.model.PurchaseDetail
import io.reactivex.Single

/** The user's spending and recharge records. */
interface AccountRepository {
    fun listPurchaseDetail(page: Int): Single<List<PurchaseDetail>>
    /**
     * Pages through the spending records of a single book.
     */
    fun listCostBookDetail(bookId: Int, page: Int): Single<List<CostBookDetail>>
    fun listCostBooks(page: Int): Single<List<CostBook>>
    fun listBatchSubscribeDetail(bookId: Int, chapterId: Int, chapterTotal: Int): Single<List<BatchSubscribeDetail>>
    fun listPremiumLog(page: Int): Single<List<PremiumDetail>>
}
