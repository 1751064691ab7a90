package ld

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/** RxJava's FlowableEmitter under its obfuscated name. */
typealias f_2<T> = FlowableEmitter<T>

/** RxJava's FlowableOnSubscribe under its obfuscated name: c is subscribe. */
interface g_2<T> : FlowableOnSubscribe<T> {
    fun c(emitter: f_2<T>)

    override fun subscribe(emitter: FlowableEmitter<T>) = c(emitter)
}
