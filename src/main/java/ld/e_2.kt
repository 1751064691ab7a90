package ld

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

/** RxJava's Flowable under its obfuscated name: c is create. */
object e_2 {
    @JvmStatic
    fun <T> c(source: FlowableOnSubscribe<T>, mode: BackpressureStrategy): Flowable<T> = Flowable.create(source, mode)
}
