/*
 * Supplies an error-resume function for Flowable chains that re-emits any failure as the
 * ExceptionTransform-resolved error.
 */
package com.elritix.common.transform

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object ExceptionTransformFlowableErrorResolver : (Throwable) -> Publisher<Any> {
    override fun invoke(it: Throwable): Publisher<Any> = Flowable.error(ExceptionTransform.resolve(it))
}
