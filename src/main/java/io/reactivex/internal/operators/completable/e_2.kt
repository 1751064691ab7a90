package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableSource

/** RxJava's Completable operators under their obfuscated names: e_2 drops a Single's value, f_2 ends an error as completion. */
typealias e_2<T> = CompletableFromSingle<T>

fun f_2(source: CompletableSource): Completable = Completable.wrap(source).onErrorComplete()
