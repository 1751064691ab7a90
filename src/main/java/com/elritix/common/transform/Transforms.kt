package com.elritix.common.transform

import com.elritix.data.network.model.BaseDataModel
import io.reactivex.Completable
import io.reactivex.Single

/** A request whose failure reaches the caller resolved by ExceptionTransform. */
fun <T> Single<T>.network(): Single<T> = compose(SingleErrorResolver())

fun Completable.network(): Completable = CompletableErrorResolver().resolve(this)

/** The payload of a response that wraps it in "data". */
fun <T> Single<BaseDataModel<T>>.unPackaging(): Single<T> = network().map { it.data }
