package io.reactivex.internal.operators.maybe

/** RxJava's Maybe operators under their obfuscated names. */
typealias d_2<T> = MaybeFilterSingle<T>
typealias h_2<T, R> = MaybeMap<T, R>
