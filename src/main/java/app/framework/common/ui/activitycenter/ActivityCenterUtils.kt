/*
 * Holds small numeric helpers and RxJava wrappers. lerp and scaleInt map values linearly, the
 * Observable wrappers return a stream through hide(), and resolveSingleErrors applies
 * SingleErrorResolver to a Single.
 */
package app.framework.common.ui.activitycenter

import com.squareup.moshi.JsonReader
import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException

fun lerp(value: Float, start: Float, scale: Float, offset: Float): Float {
    // Example: value 5, start 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
    return (value - start) * scale + offset
}

/**
 * Integer division truncates after multiplying: value 7, numerator 3, denominator 2, offset 1
 * gives 21 / 2 = 10, plus 1 = 11. A denominator of 0 throws ArithmeticException.
 */
fun scaleInt(value: Int, numerator: Int, denominator: Int, offset: Int) =
    value * numerator / denominator + offset

/**
 * hide() returns an Observable that cannot be cast back to a Subject.
 */
fun <T : Any> wrapObservable(source: Observable<T>, subject: Observable<T>): Observable<T> = subject.hide()

@Throws(IOException::class)
fun skipIntValue(reader: JsonReader, name: String, value: Int): Int? {
    // The reader moves past the current JSON value, and the value passed in is returned unchanged.
    reader.skipValue()
    return value
}

/**
 * compose lets the SingleErrorResolver transformer wrap the whole Single.
 */
fun <T> resolveSingleErrors(single: Single<T>): Single<T> =
    single.compose(SingleErrorResolver())

/** The stream of a view model's subject, as the screens observe it. */
object ActivityCenterUtils {
    // All four wrappers return source.hide().
    fun <T : Any> wrapObservable(source: Observable<T>, same: Observable<T>) = source.hide()
    fun <T : Any> asObservable(source: Observable<T>, same: Observable<T>) = source.hide()
    fun <T : Any> wrap(source: Observable<T>, same: Observable<T>) = source.hide()
    fun <T : Any> emptyExecute(source: Observable<T>, same: Observable<T>) = source.hide()
    fun <T> composeErrors(single: Single<T>) = resolveSingleErrors(single)
}
