package ld

/** RxJava's Single, Completable and their sources under the names the obfuscator gave them. */
typealias s_2<T> = io.reactivex.Single<T>
typealias a_2 = io.reactivex.Completable
typealias w_2<T> = io.reactivex.SingleSource<T>
typealias c_2 = io.reactivex.CompletableSource
