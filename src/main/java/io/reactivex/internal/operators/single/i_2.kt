package io.reactivex.internal.operators.single

/** RxJava's Single operators under their obfuscated names. */
typealias i_2<T, R> = SingleMap<T, R>
typealias d_2<T> = SingleDoOnSuccess<T>
typealias a_2<T> = SingleFromCallable<T>
