/*
 * Wraps one function as a predicate through test or as a mapper through apply; in apply, kind
 * picks the type the result is cast to, so a result of another type fails at the cast.
 */
package com.elritix.data

import app.book.model.ApiError
import app.book.model.Book
import app.book.model.BookRecommend
import app.book.model.BookListResult
import io.reactivex.CompletableSource
import io.reactivex.SingleSource

class FunctionAdapter(val kind: Int, val function: Function1<*, *>) : pd.i_2<Any?, Any?>, pd.k_2<Any?> {
    /**
     * Kind plays no part here; RecommendDataRepository builds this with kind 10 for a filter.
     */
    override fun test(t: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val callback = function as (Any?) -> Any?
        return callback(t) as Boolean
    }

    override fun apply(t: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val callback = function as (Any?) -> Any?
        return when (kind) { 0 -> callback(t)
1 -> callback(t) as List<*>
2 -> callback(t) as Boolean
3 -> callback(t) as ApiError
4 -> callback(t) as List<*>
5 -> callback(t) as BookRecommend
6 -> callback(t) as CompletableSource
7 -> callback(t) as SingleSource<*>
8 -> callback(t) as List<*>
9 -> callback(t) as List<*>
11 -> callback(t) as BookListResult<*>
12 -> callback(t) as BookListResult<*>
else -> callback(t) as SingleSource<*> }
    }
}
