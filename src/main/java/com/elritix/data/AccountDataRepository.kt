/*
 * Implements the account repository by calling endpoints on manager.network.api, passing each
 * returned Single through d0_2.h, then converting every network model in the resulting list to its
 * domain model with the mapper functions. The methods share no state beyond the manager and can be
 * called in any order. Only the premium log also composes a DataSourcesTransformer built from the
 * same manager before mapping.
 */
package com.elritix.data

import androidx.appcompat.app.d0_2
import app.book.model.BatchSubscribeDetail
import app.book.model.CostBook
import app.book.model.CostBookDetail
import app.book.model.PremiumDetail
import app.book.model.PurchaseDetail
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.transform.DataSourcesTransformer
import io.reactivex.Single
import mapper.toBatchSubscribe
import mapper.toCostBook
import mapper.toCostBookDetail
import mapper.toPremiumDetail
import mapper.toPurchaseDetail
import repository.AccountRepository

class AccountDataRepository(val manager: CoreStore) : AccountRepository {
    /**
     * Sends the page with a fixed second argument of 15, the same as listPremiumLog, while both
     * cost-book calls pass 16.
     */
    override fun listPurchaseDetail(page: Int): Single<List<PurchaseDetail>> {
        return d0_2.h(manager.network.api.getPurchaseDetails(page, 15))
            .map { it.map(PurchaseDetailModel::toPurchaseDetail) }
    }

    override fun listCostBookDetail(bookId: Int, page: Int): Single<List<CostBookDetail>> {
        return d0_2.h(manager.network.api.getCostDetail(bookId, page, 16))
            .map { it.map(CostDetailModel::toCostBookDetail) }
    }

    override fun listCostBooks(page: Int): Single<List<CostBook>> {
        return d0_2.h(manager.network.api.getCostList(page, 16))
            .map { it.map(CostBookModel::toCostBook) }
    }

    /**
     * The three parameters go to getBatchDetail unchanged, with no fixed extra argument.
     */
    override fun listBatchSubscribeDetail(
        bookId: Int,
        chapterId: Int,
        chapterTotal: Int
    ): Single<List<BatchSubscribeDetail>> {
        return d0_2.h(manager.network.api.getBatchDetail(bookId, chapterId, chapterTotal))
            .map { it.map(BatchSubscribeDetailModel::toBatchSubscribe) }
    }

    /**
     * The transformer runs before the model-to-domain mapping, so it sees the raw PremiumModel
     * list.
     */
    override fun listPremiumLog(page: Int): Single<List<PremiumDetail>> {
        return d0_2.h(manager.network.api.getPremiumList(page, 15))
            .compose(DataSourcesTransformer(manager)).map { it.map(PremiumModel::toPremiumDetail) }
    }
}
