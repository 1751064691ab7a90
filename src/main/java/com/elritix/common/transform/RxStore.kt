/*
 * Builds Flowables that re-run a loader each time a string key is invalidated. createFlowable runs
 * the loader on the io scheduler whenever an invalidation signal arrives. invalidate pushes a key
 * into a shared subject that every matching stream listens to.
 */
package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    val signal = Any()

    class Value<T>(val value: T)

    val invalidateSubject = PublishSubject.create<String>()

    fun <T> createFlowable(key: String, function: () -> T?): Flowable<T> {
        val observed = Flowable.create<Any>({ subscribeInvalidation(key, it) }, BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())
        // RxJava 2 map may not return null, so each result is wrapped in Value, and null loads are
        // filtered out instead of emitted.
        return observed.map { Value(function()) }.filter { it.value != null }.map { it.value!! }
    }

    fun invalidate(key: String) = invalidateSubject.onNext(key)

    // Emits once right away and again each time the key is invalidated.
    fun subscribeInvalidation(key: String, emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val disposable = invalidateSubject.filter { it == key }.subscribe { emitter.onNext(signal) }
            emitter.setDisposable(disposable)
        }
        // Registering before this first signal means an invalidation arriving right after it still
        // reaches the emitter, and LATEST backpressure keeps only the newest pending signal.
        if (!emitter.isCancelled) emitter.onNext(signal)
    }
}
