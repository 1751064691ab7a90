/*
 * Applies the wrapped function to each input and casts its result to the type chosen by type, with
 * 0, 1, 2 or any other value.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel

import app.bookstore.model.SearchFilter

import pc.MappedResult
import pd.i_2

import deeplink.NdlData

class ResultMapper(@JvmField val type: Int, @JvmField val function: (Any?) -> Any?) :
    i_2<Any, Any> {
    override fun apply(o: Any): Any {
        // A mismatched or null result makes the cast throw.
        return when (type) {
            0 -> function(o) as PaymentResultModel
            1 -> function(o) as SearchFilter
            2 -> function(o) as MappedResult
            else -> function(o) as NdlData
        }
    }
}
