package reactive

/** RxJava's FlowableEmitter under the name the cache callbacks use. */
typealias Emitter<T> = io.reactivex.FlowableEmitter<T>
