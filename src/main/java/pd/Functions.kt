/*
 * Short aliases for RxJava's action, two-argument function, consumer, function and predicate
 * interfaces.
 */
package pd

typealias a_2 = io.reactivex.functions.Action
typealias c_2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias g_2<T> = io.reactivex.functions.Consumer<T>
typealias i_2<T, R> = io.reactivex.functions.Function<T, R>
typealias k_2<T> = io.reactivex.functions.Predicate<T>
