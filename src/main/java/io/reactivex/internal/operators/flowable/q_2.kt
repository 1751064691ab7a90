package io.reactivex.internal.operators.flowable

/** RxJava's FlowableMap under its obfuscated name. */
typealias q_2<T, U> = FlowableMap<T, U>
