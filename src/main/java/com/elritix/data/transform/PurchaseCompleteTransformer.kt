package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/** After the backend credits a purchase, the user's balance is fetched again. */
class PurchaseCompleteTransformer<T>(private val store: CoreStore) : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.doOnSuccess { store.refreshBalance() }
}
