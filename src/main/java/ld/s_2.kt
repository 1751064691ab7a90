package ld

/** RxJava's Single and Completable under the names the obfuscator gave them. */
typealias s_2<T> = io.reactivex.Single<T>
typealias a_2 = io.reactivex.Completable
