package ld

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/** RxJava's CompletableEmitter under its obfuscated name. */
typealias Emitter = CompletableEmitter

/** RxJava's CompletableOnSubscribe under its obfuscated name: applyTransform is subscribe. */
interface EmitterSource : CompletableOnSubscribe {
    fun applyTransform(emitter: Emitter)

    override fun subscribe(emitter: CompletableEmitter) = applyTransform(emitter)
}
