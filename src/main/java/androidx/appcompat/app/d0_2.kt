package androidx.appcompat.app

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.network
import io.reactivex.Observable
import io.reactivex.Single

/** Obfuscator leftover: inlined checks around an error code, a transaction and a subject's stream. */
object d0_2 {
    @JvmStatic
    fun d(e: Throwable, name: String, same: Throwable): Int = ExceptionTransform.resolve(e).code

    @JvmStatic
    fun e(fm: FragmentManager, same: FragmentManager): FragmentTransaction = fm.beginTransaction()

    @JvmStatic
    fun <T : Any> f(source: Observable<T>, same: Observable<T>): Observable<T> = source.hide()

    /** A request with the server's errors resolved. */
    @JvmStatic
    fun <T> h(source: Single<T>): Single<T> = source.network()
}
