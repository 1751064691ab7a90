package app.framework.common.ui.activitycenter

import com.squareup.moshi.JsonReader
import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.internal.operators.observable.n_2
import io.reactivex.internal.operators.single.i_2
import io.reactivex.subjects.a_2
import java.io.IOException
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.coroutines.x_2

/**
 * Example: lerp(5f, 2f, 3f, 1f) = (5 - 2) * 3 + 1 = 10.
 */
fun lerp(value: Float, start: Float, scale: Float, offset: Float): Float {
    return (value - start) * scale + offset
}

/**
 * This multiplies before dividing, and the division is integer division. Example: scaleInt(7, 3,
 * 2, 1) = 21 / 2 + 1 = 11. A large value times numerator can overflow Int.
 */
fun scaleInt(value: Int, numerator: Int, denominator: Int, offset: Int) =
    value * numerator / denominator + offset

fun <T> wrapObservable(source: a_2<T>, subject: a_2<T>) = n_2(subject)

@Throws(IOException::class)
fun skipIntValue(reader: JsonReader, name: String, value: Int): Int? {
    reader.e()
    return value
}

/** Returns the built-in dispatcher factories. */
fun loadDispatcherFactories(): Iterator<x_2> {
    // Any failure while building the factory is rethrown as ServiceConfigurationError, the same
    // type ServiceLoader throws.
    try {
        return Arrays.asList<x_2>(kotlinx.coroutines.android.b_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

fun <T> resolveSingleErrors(single: i_2<T>) =
    single.c(SingleErrorResolver())
