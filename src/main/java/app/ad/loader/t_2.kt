package app.ad.loader

/** Obfuscator leftover: a one-argument function (a_2) and a pair of strings read from a query row (b_2). */
class t_2 {
    fun interface a_2<T, R> {
        fun apply(t: T & Any): R
    }

    data class b_2(val first: String?, val second: String?)
}
