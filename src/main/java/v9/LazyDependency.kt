package v9

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

/** Firebase's Provider under its obfuscated name. */
typealias ValueProvider = Provider<*>

/** Firebase's Deferred under its obfuscated name. */
interface LazyDependency<T> : Deferred<T> {
    /** Firebase's DeferredHandler: initCrashReporting is handle. */
    interface Handler : Deferred.DeferredHandler<Any> {
        fun initCrashReporting(provider: ValueProvider)

        override fun handle(provider: Provider<Any>) = initCrashReporting(provider)
    }
}
