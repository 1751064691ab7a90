package ld

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** RxJava's SingleEmitter under its obfuscated name. */
interface t_2<T> : SingleEmitter<T>

/** RxJava's SingleOnSubscribe under its obfuscated name: c is subscribe. */
interface v_2<T> : SingleOnSubscribe<T> {
    fun c(emitter: t_2<T>)

    override fun subscribe(emitter: SingleEmitter<T>) = c(object : t_2<T>, SingleEmitter<T> by emitter {})
}
