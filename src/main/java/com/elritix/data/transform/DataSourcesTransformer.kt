package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/** Refreshes the user's balance once the list arrives, so the premium shown beside it agrees. */
class DataSourcesTransformer<T>(private val store: CoreStore) : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.doOnSuccess { store.refreshBalance() }
}
