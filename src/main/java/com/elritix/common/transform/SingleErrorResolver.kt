/*
 * A SingleTransformer that resumes any error from the source Single as the
 * ExceptionTransform-resolved error, keeping successful values unchanged.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.internal.operators.single.SingleResumeNext

class SingleErrorResolver<T> : SingleTransformer<T, T> {
    override fun apply(source: Single<T>): SingleSource<T> {
        return SingleResumeNext<T>(source) { Single.error(ExceptionTransform.resolve(it)) }
    }
}
