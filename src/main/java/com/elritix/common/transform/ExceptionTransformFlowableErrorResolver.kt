package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.j_2

internal object ExceptionTransformFlowableErrorResolver : (Throwable) -> xe.b_2<Any> {
    /**
     * The error is passed through ExceptionTransform.resolve before the replacement source is
     * built.
     */
    override fun invoke(it: Throwable): xe.b_2<Any> = j_2<Any>(Functions.h_2(ExceptionTransform.resolve(it)))
}
