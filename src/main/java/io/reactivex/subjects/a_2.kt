package io.reactivex.subjects

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Obfuscator leftover: a subject that replays its latest value to each new observer (BehaviorSubject). */
class a_2<T : Any> : Subject<T>() {
    private val subject = BehaviorSubject.create<T>()

    val value: T? get() = subject.getValue()

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)
    override fun onNext(t: T) = subject.onNext(t)
    override fun onError(e: Throwable) = subject.onError(e)
    override fun onComplete() = subject.onComplete()
    override fun hasObservers() = subject.hasObservers()
    override fun hasThrowable() = subject.hasThrowable()
    override fun hasComplete() = subject.hasComplete()
    override fun getThrowable() = subject.throwable
}
